/*
 * Updates the display name via the user API, sending null names as empty strings; failure returns
 * null.
 */
package app.settings.state

class UpdateNameContinuation(
    private val manager: AccountManager,
    private val firstName: String?,
    private val lastName: String?
) {

    suspend operator fun invoke(): Any? {
        return manager.userApi
            .updateDisplayName(firstName.orEmpty(), lastName.orEmpty())
            .getOrNull()
    }
}
