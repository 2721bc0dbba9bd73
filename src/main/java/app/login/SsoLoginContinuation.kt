package app.login

import account.LoginError
import e.j_2
import app.learn.model.SocialAuthProvider
import providers.LoginRequest
import state.LoadingState

/** Sign in with SSO services. */
suspend fun LoginManager.loginWithSso(provider: SocialAuthProvider, activity: j_2) {
    loginState.value = LoadingState.Loading
    // Only these three providers can log in; anything else fails immediately.
    val loginProvider: LoginRequest = when (provider) {
        SocialAuthProvider.APPLE -> appleLoginProvider
        SocialAuthProvider.FACEBOOK -> facebookLoginProvider
        SocialAuthProvider.GOOGLE -> googleLoginProvider
        else -> {
            // Failed is set before returning, so the state never stays at Loading.
            loginState.value = LoadingState.Failed(LoginError.LoginUnknownError(null))
            return
        }
    }
    // Loading was already published above; this call decides the final state.
    loginWithProvider(activity, loginProvider)
}
