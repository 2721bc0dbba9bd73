/*
 * Validates an email through the view model and returns its result unchanged.
 */
package nux

class NuxSuspendStringHandler(
    private val viewModel: AuthViewModel
) : suspend (String) -> Any? {
    override suspend fun invoke(email: String): Any? = viewModel.validateEmailWithMailgun(email)
}
