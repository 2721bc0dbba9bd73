/*
 * Sends the given age to the user API; a failed update returns null.
 */
package app.settings.state

class UpdateAgeContinuation(private val manager: AccountManager, private val age: Int) {

    suspend operator fun invoke(): Any? {
        val result = manager.userApi.updateAge(age)
        return result.getOrNull()
    }
}
