/*
 * Starts a social login from a Google provider request, passing the Google login method and auth
 * provider to the view model.
 */
package nux

import analytics.extensions.LoginAnalytics.LoginMethod
import app.learn.model.SocialAuthProvider
import app.login.ProviderRequest

class NuxGoogleLoginHandler(
    private val viewModel: AuthViewModel
) : (ProviderRequest) -> Unit {
    override fun invoke(input: ProviderRequest) {
        viewModel.loginWithSocial(input, LoginMethod.Google, SocialAuthProvider.GOOGLE)
    }
}
