/*
 * Picks the Apple, Facebook or Google login provider, reports progress and failure through
 * loginState, then hands off to loginWithProvider.
 */
package app.login

import app.login.model.LoginResult
import androidx.activity.ComponentActivity
import app.learn.model.SocialAuthProvider
import login.provider.LoginRequest
import loading.LoadingState

/** Sign in with SSO services. */
suspend fun LoginManager.loginWithSso(provider: SocialAuthProvider, activity: ComponentActivity) {
    // Loading is published before the provider is chosen.
    loginState.value = LoadingState.Loading
    val loginProvider: LoginRequest = when (provider) {
        SocialAuthProvider.APPLE -> appleLoginProvider
        SocialAuthProvider.FACEBOOK -> facebookLoginProvider
        SocialAuthProvider.GOOGLE -> googleLoginProvider
        else -> {
            // Any other provider fails at once with an unknown error, skipping the provider login.
            loginState.value = LoadingState.Failed(LoginResult.LoginUnknownError(null))
            return
        }
    }
    loginWithProvider(activity, loginProvider)
}
