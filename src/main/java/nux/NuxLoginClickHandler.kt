/*
 * Acts on the login button according to the current destination. From Main or EmailSignup it
 * switches to the Login screen.
 */
package nux

import androidx.lifecycle.viewModelScope
import app.install.launch
import app.nux.NuxDestination
import app.store.UserStore
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

class NuxLoginClickHandler(
    private val viewModel: AuthViewModel
) : () -> Unit {
    override fun invoke() {
        val uiState = viewModel.uiState
        val screenModeState = viewModel.screenModeState
        when (screenModeState.currentDestination()) {
            NuxDestination.Main, NuxDestination.EmailSignup -> {
                AnalyticsProviderHub.trackAction("clicked_login", null)
                screenModeState.setMode(NuxDestination.Login)
            }
            NuxDestination.Login -> {
                val state: UserStore.NuxState = uiState.nuxState.value
                // A user still in the NUX flow with a recorded persona answer goes back to Main
                // instead of logging in. Everyone else gets an email login in viewModelScope.
                if (state.isInNuxFlow && state.answers.containsKey("persona")) {
                    screenModeState.setMode(NuxDestination.Main)
                } else {
                    viewModel.viewModelScope.launch { viewModel.loginWithEmail() }
                }
            }
            // A click on SocialSignup deliberately does nothing.
            NuxDestination.SocialSignup -> {}
        }
    }
}
