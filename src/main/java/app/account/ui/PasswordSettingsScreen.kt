package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.navigation.Navigator
import app.navigation.destinations.PasswordSettingsScreenDestination
import app.ui.extensions.ComponentDefaults
import app.ui.extensions.CompositionLocals
import app.ui.extensions.provideScreenTracking
import app.ui.components.InputField
import app.ui.components.TextFieldInput
import app.ui.components.TextFieldState
import app.ui.sizing.limitWidth
import app.extensions.placeholder
import loading.LoadingState
import settings.AlertBanner
import settings.SettingsPageWithLoadErrors

/**
 * The password settings screen (written from its callers: PasswordSettingsScreenDestination and
 * AccountScreens' decompiled form): the current password (when the account has one), the new one
 * and its confirmation; save sends them through the view model's coordinator.
 */
@Composable
internal fun PasswordSettingsScreen(navigator: Navigator, viewModel: PasswordSettingsViewModel?) {
    // Tracked under its destination, as AccountScreens wraps the screen (Scaffolds.screen(Destinations.passwordSettings, null, ...)).
    provideScreenTracking(PasswordSettingsScreenDestination) { PasswordSettingsBody(navigator, viewModel) }
}

@Composable
private fun PasswordSettingsBody(navigator: Navigator, viewModel: PasswordSettingsViewModel?) {
    val model = viewModel ?: hiltViewModel()
    val passwordData by model.passwordData.collectAsState()
    val saveState by model.state.collectAsState()
    val data = (passwordData as? LoadingState.Loaded)?.value
    val resources = LocalContext.current.resources
    val required = stringResource(R.string.required_field)
    val mismatch = stringResource(R.string.password_mismatch)
    SettingsPageWithLoadErrors(stringResource(R.string.account_password), passwordData, { navigator.navigateUp() }, model.accountManager::refresh, model.accountManager::refresh) {
        // The fields scroll above Save, as the first commit's password form scrolls (AccountScreens.loginForm's scroll state), spaced 24 apart (AccountScreens.kt:128).
        val scroll = rememberScrollState()
        // The form stands at most 540 wide in the page's middle, as the first commit caps and centres it (AccountScreens.kt:56,91-93,121-125).
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(scroll).padding(horizontal = 24.dp, vertical = 8.dp).wrapContentWidth().limitWidth(540.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
            if (data != null) {
                // As the first commit's form for this page (AccountScreens): a password keyboard (its InputDefaults.keyboardOptions,
                // here ComponentDefaults.DEFAULT_SPACING) whose key moves on to the next field, and Done on the last.
                val next = ComponentDefaults.DEFAULT_SPACING.copy(imeAction = ImeAction.Next)
                if (data.requireCurrentPassword) {
                    InputField(data.currentPassword, stringResource(R.string.current_password), Modifier.fillMaxWidth(), ContentType.Password, next)
                }
                // Its help text (the error above the rules, as the view model builds it) stands under it in place of the bare error.
                InputField(data.newPassword, stringResource(R.string.new_password), Modifier.fillMaxWidth(), ContentType.NewPassword, next, helpText = data.newPasswordInput.helpText(resources))
                InputField(data.newPasswordConfirmation, stringResource(R.string.confirm_password), Modifier.fillMaxWidth(), ContentType.NewPassword,
                    ComponentDefaults.DEFAULT_SPACING.copy(imeAction = ImeAction.Done))
            } else {
                // While the account loads, the form's three fields stand blank under its placeholder, as the first commit's form (app/account/ui/AccountScreens.kt:123-125,159-212).
                Column(Modifier.fillMaxWidth().placeholder(visible = true, contentPadding = PaddingValues()), verticalArrangement = Arrangement.spacedBy(24.dp)) {
                    listOf(R.string.current_password, R.string.new_password, R.string.confirm_password).forEach { InputField(TextFieldState(), stringResource(it), Modifier.fillMaxWidth(), enabled = false) }
                }
            }
        }
        AlertBanner(
            scroll,
            data != null,
            false,
            saveState !is LoadingState.Loading,
            {
                if (data != null) {
                    val current = data.currentPasswordInput
                    val inputs = if (data.requireCurrentPassword) listOf(current, data.newPasswordInput) else listOf(data.newPasswordInput)
                    inputs.filterNot(TextFieldInput::isValid).forEach { it.state.setError(required) }
                    val confirmed = data.newPasswordConfirmation.firstText == data.newPassword.firstText
                    data.newPasswordConfirmation.setError(if (confirmed) "" else mismatch)
                    if (inputs.all(TextFieldInput::isValid) && confirmed) {
                        model.viewState.submitUpdate(
                            PasswordSettingsViewModel.PasswordUpdateRequest(
                                data.newPassword.firstText,
                                if (data.requireCurrentPassword) data.currentPassword.firstText else null,
                            ),
                        )
                    }
                }
            },
            // Save stands above the keyboard and the navigation bar, as the first commit pads the form by them (AccountScreens.kt:262-266).
            Modifier.windowInsetsPadding(WindowInsets.ime.union(WindowInsets.navigationBars)),
            stringResource(R.string.save_button),
            ButtonDefaults.buttonColors(),
        )
    }
    // The load trace ends after the page, as the decompiled body (PasswordScreen, kind 1) performs LocalScreenLoadTracer.
    CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
}
