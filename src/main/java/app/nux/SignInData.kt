/*
 * Holds the Compose state behind the sign-in and sign-up forms: loading and submit flags, password
 * visibility, five text fields and the current NuxDestination mode. Composables read these values,
 * so changing them triggers recomposition.
 */
package app.nux

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import analytics.extensions.LoginAnalytics
import app.login.model.UserInfo
import app.ui.components.TextFieldState

class SignInData(mode: NuxDestination) {
    val result by mutableStateOf<UserInfo?>(null)
    val isLoading = mutableStateOf(false)
    var email by mutableStateOf("")
    val isPasswordVisible = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)

    // Form text fields
    val emailField = TextFieldState()
    val passwordField = TextFieldState()
    val firstNameField = TextFieldState()
    val lastNameField = TextFieldState()
    val phoneField = TextFieldState()

    /**
     * Starts at the constructor's mode and can be reassigned to switch forms.
     */
    var mode by mutableStateOf(mode)
    val loginMethod by mutableStateOf(LoginAnalytics.LoginMethod.Email)
}
