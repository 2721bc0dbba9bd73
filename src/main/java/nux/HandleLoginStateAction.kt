/*
 * Stores the loaded user and the current push opt-in state in the login view model.
 */
package nux

import app.store.LoadingState
import app.startup.LoginResult
import app.nux.NuxUser

private class HandleLoginStateAction(
    private val viewModel: LoginViewModel,
    private val loginState: LoadingState<NuxUser, LoginResult>
) {
    suspend operator fun invoke() {
        // Requires a Loaded state, because any other state makes this cast throw.
        val user = (loginState as LoadingState.Loaded).value
        viewModel.updateUser(user, viewModel.pushOptInManager.currentState())
    }
}
