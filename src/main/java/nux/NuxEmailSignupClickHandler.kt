/*
 * Handles the email-login click: it records the Email method, validates the fields, then starts
 * the login.
 */
package nux

import analytics.extensions.LoginAnalytics
import analytics.extensions.LoginAnalytics.LoginMethod
import app.install.launch

class NuxEmailSignupClickHandler(
    private val viewModel: AuthViewModel
) : () -> Unit {
    override fun invoke() {
        val loginManager = viewModel.loginManager
        val screenModeState = viewModel.screenModeState

        val mode = screenModeState.currentDestination()
        val loginMethod = LoginMethod.Email

        // Tracking and setting the method happen before validation, so they still take effect when
        // a field check fails.
        LoginAnalytics.trackLoginMethod(mode, loginMethod)
        screenModeState.loginMethod.value = loginMethod

        // Email is checked with flag true and password with false. A null result from either stops
        // the handler before any login is launched.
        val email: String = viewModel.checkRequiredField(screenModeState.emailField, true) ?: return
        val password: String = viewModel.checkRequiredField(screenModeState.passwordField, false) ?: return

        // Runs in the login manager's own scope, so the click handler returns immediately.
        loginManager.loginScope.launch {
            loginManager.login(email, password)
        }
    }
}
