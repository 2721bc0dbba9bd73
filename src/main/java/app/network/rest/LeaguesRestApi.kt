package app.network.rest

import retrofit2.http.POST

/**
 * The leagues' REST endpoints (the Retrofit interface app.di.AppComponent builds for LeaguesManager):
 * the league events LeaguesManager sends, each answered with an empty body.
 */
interface LeaguesRestApi {
    @POST("api/v1/leagues/dismiss-welcome/")
    suspend fun dismissWelcomeToLeagues()

    @POST("api/v1/leagues/mark-endstate-viewed/")
    suspend fun markEndstateViewed()
}
