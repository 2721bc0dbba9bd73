/*
 * Submits the signup form. On Main it only records the method and switches to EmailSignup.
 * Elsewhere it tracks the attempt, validates the fields and launches an email or social signup.
 */
package nux

import analytics.extensions.LoginAnalytics
import analytics.extensions.LoginAnalytics.LoginMethod
import app.install.launch
import app.learn.model.SocialAuthProvider
import app.nux.NuxDestination
import app.signup.SignupRequest
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import text.lazy.parseIntOrNull

class NuxSignupSubmitHandler(
    private val viewModel: AuthViewModel
) : () -> Unit {
    override fun invoke() {
        val loginManager = viewModel.loginManager
        val screenModeState = viewModel.screenModeState

        val mode = screenModeState.currentDestination()
        val dobField = screenModeState.phoneField

        if (mode == NuxDestination.Main) {
            LoginAnalytics.trackLoginMethod(mode, screenModeState.currentLoginMethod())
            screenModeState.setMode(NuxDestination.EmailSignup)
        } else {
            val value = screenModeState.currentLoginMethod()
            // The Email method maps to attempted_signup_email and every other method to
            // attempted_signup_social.
            AnalyticsProviderHub.trackAction(
                when (value) {
                    LoginMethod.Email -> { "attempted_signup_email" }
                    else -> { "attempted_signup_social" }
                },
                null
            )

            // On Login the attempt is tracked but no signup follows.
            if (mode == NuxDestination.Login) return

            // These four fields are required, and the first one that fails validation ends the
            // handler.
            val usernamePassword = viewModel.checkRequiredField(screenModeState.emailField, true) ?: return
            val password = viewModel.checkRequiredField(screenModeState.firstNameField, true) ?: return
            val otherPassword = viewModel.checkRequiredField(screenModeState.lastNameField, true) ?: return
            val pass = viewModel.checkRequiredField(dobField, true) ?: return

            // A dobField value that does not parse as an integer skips signup silently, with no
            // error shown.
            parseIntOrNull(pass)?.let { phoneNumber ->
                val onboardingPasswordField = viewModel.checkRequiredField(screenModeState.passwordField, false)
                val signupInput = SignupRequest(usernamePassword, password, otherPassword, phoneNumber, onboardingPasswordField)
                // Sign-up is refused below the age of 13
                if (phoneNumber < 13) {
                    val str = viewModel.application.getString(R.string.error_age)
                    LoginAnalytics.trackError(screenModeState.currentDestination(), str)
                    dobField.setSecondText(str)
                    return
                }
                if (mode == NuxDestination.SocialSignup) {
                    // Only Apple, Facebook and Google map to a provider; any other method returns
                    // without signing up.
                    val provider: SocialAuthProvider = when (screenModeState.currentLoginMethod()) {
                        LoginMethod.Apple -> { SocialAuthProvider.APPLE }
                        LoginMethod.Facebook -> { SocialAuthProvider.FACEBOOK }
                        LoginMethod.Google -> { SocialAuthProvider.GOOGLE }
                        else -> { return }
                    }
                    loginManager.loginScope.launch {
                        loginManager.signUp(provider, signupInput)
                    }
                } else if (onboardingPasswordField != null) {
                    loginManager.loginScope.launch {
                        loginManager.signUp(null, signupInput)
                    }
                }
            }
        }
    }
}
