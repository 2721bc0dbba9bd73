/*
 * Starts a social login from a Facebook provider request, passing the Facebook login method and
 * auth provider to the view model.
 */
package nux

import analytics.extensions.LoginAnalytics.LoginMethod
import app.learn.model.SocialAuthProvider
import app.login.ProviderRequest

class NuxFacebookLoginHandler(
    private val viewModel: AuthViewModel
) : (ProviderRequest) -> Unit {
    override fun invoke(input: ProviderRequest) {
        viewModel.loginWithSocial(input, LoginMethod.Facebook, SocialAuthProvider.FACEBOOK)
    }
}
