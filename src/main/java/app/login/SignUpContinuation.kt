package app.login

import app.login.model.LoginResult
import signup.SignupData
import app.learn.model.SocialAuthProvider
import login.provider.SignupProvider
import loading.LoadingState

/** Signs up with a [SignUpForm], by email address when [provider] is `null`, else with the given
 * [SocialAuthProvider]. */
suspend fun LoginManager.signUp(provider: SocialAuthProvider?, form: SignupData) {
    loginState.value = LoadingState.Loading
    // Map the signup data to the corresponding signup provider.
    val loginProvider: SignupProvider = when (provider) {
        null -> emailLoginProvider
        SocialAuthProvider.APPLE -> appleLoginProvider
        SocialAuthProvider.FACEBOOK -> facebookLoginProvider
        SocialAuthProvider.GOOGLE -> googleLoginProvider
        else -> {
            loginState.value = LoadingState.Failed(LoginResult.LoginUnknownError(null))
            return
        }
    }
    // The state stays at Loading until sign-up finishes, then takes the result.
    loginState.value = requestUserData { loginProvider.signUp(form) }
}
