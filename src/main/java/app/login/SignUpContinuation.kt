package app.login

import account.LoginError
import account.SignUpForm
import app.learn.model.SocialAuthProvider
import providers.SignUpProvider
import state.LoadingState

/** Signs up with a [SignUpForm], by email address when [provider] is `null`, else with the given
 * [SocialAuthProvider]. */
suspend fun LoginManager.signUp(provider: SocialAuthProvider?, form: SignUpForm) {
    loginState.value = LoadingState.Loading
    // Map the signup data to the corresponding signup provider.
    val loginProvider: SignUpProvider = when (provider) {
        null -> emailLoginProvider
        SocialAuthProvider.APPLE -> appleLoginProvider
        SocialAuthProvider.FACEBOOK -> facebookLoginProvider
        SocialAuthProvider.GOOGLE -> googleLoginProvider
        else -> {
            loginState.value = LoadingState.Failed(LoginError.LoginUnknownError(null))
            return
        }
    }
    // The state stays at Loading until sign-up finishes, then takes the result.
    loginState.value = performLogin { loginProvider.signUp(form) }
}
