/*
 * Starts a personal data export via the user API; failure returns null.
 */
package app.settings.state

class StartPersonalDataExportContinuation(private val manager: AccountManager) {

    suspend operator fun invoke(): Any? {
        val result = manager.userApi.startPersonalDataExport()
        return result.getOrNull()
    }
}
