/*
 * Deactivates the account through the user API, returning the success value or null on failure.
 */
package app.settings.state

class DeactivateAccountContinuation(
    private val manager: AccountManager,
    private val immediate: Boolean,
    private val reasons: List<String?>?,
    private val password: String?,
    private val feedback: String?
) {
    suspend fun invoke(): Any? {
        // A null reason list is sent as empty, and null entries are dropped.
        val result = manager.userApi.deactivateAccount(immediate, reasons.orEmpty().filterNotNull(), feedback, password)

        return result.getOrNull()
    }
}
