package app.settings.state

class UpdatePasswordContinuation(
    private val manager: AccountManager,
    private val currentPassword: String?,
    private val newPassword: String?
) {
    suspend operator fun invoke(): Any? {
        // The current password comes before the new one; a failure gives null.
        val result = manager.userApi.updateEmail(currentPassword, newPassword)
        return result.getOrNull()
    }
}
