/*
 * Produces a copy of a user store whose league data is replaced by the transform's result, with
 * every other field copied.
 */
package app.league

internal class UpdatedDataJob(
    private val transform: (UserLeagues) -> UserLeagues
){
    operator fun invoke(user: UserStore): UserStore = user.copy(
        userLeagues = transform(
            user.userLeagues
        )
    )
}
