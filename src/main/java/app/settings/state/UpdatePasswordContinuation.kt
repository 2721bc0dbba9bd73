package app.settings.state

class UpdatePasswordContinuation(
    private val manager: AccountManager,
    private val currentPassword: String?,
    private val newPassword: String?
) {
    suspend operator fun invoke(): Any? {
        // The new password comes before the current one; a failure gives null.
        val result = manager.userApi.updatePassword(newPassword!!, currentPassword)
        return result.getOrNull()
    }
}
