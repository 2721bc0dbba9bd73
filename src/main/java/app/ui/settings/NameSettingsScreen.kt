package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.navigation.Navigator
import app.navigation.destinations.NameSettingsScreenDestination
import app.settings.state.SettingsError
import app.ui.components.TextFieldState
import app.ui.extensions.CompositionLocals
import loading.LoadingState
import settings.AlertBanner
import settings.SettingsPageWithLoadErrors

/**
 * The name settings screen (NameSettingsScreenKt, written from its callers: PopBackStackContent
 * and ScreenContent, the route's decompiled body): the name fields of [viewModel] (or, when null,
 * the one Hilt gives the destination), saved through it; back navigates up.
 */
@Composable
fun NameSettingsRoute(navigator: Navigator, viewModel: NameSettingsViewModel?) {
    val model = viewModel ?: hiltViewModel()
    val nameData by model.nameData.collectAsState()
    val saveStatus by model.saveStatus.collectAsState()
    val onPop = remember(navigator) { RetryAction(navigator) }
    // Tracked: the route's decompiled body (ScreenContent) reads LocalScreenName and ends the load trace.
    CompositionLocals.provideScreenTracking(NameSettingsScreenDestination) {
        NameSettingsScaffold(
            nameData,
            saveStatus,
            onPop,
            model::refreshNameData,
            { (nameData as? LoadingState.Loaded)?.value?.let { model.updateName(it.firstName.firstText, it.lastName.firstText) } },
            model::refreshNameData,
        )
        CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}

/** The page: the name fields while [nameState] holds them, a load error line otherwise. */
@Composable
fun NameSettingsScaffold(
    nameState: LoadingState<NameSettingsViewModel.NameData, SettingsError>,
    saveState: LoadingState<*, *>,
    onPop: () -> Unit,
    onRefresh: () -> Unit,
    onSave: () -> Unit,
    onRetry: () -> Unit,
) {
    SettingsPageWithLoadErrors(stringResource(R.string.name_settings_title), nameState, onPop, onRefresh, onRetry) {
        NameSettingsScreen((nameState as? LoadingState.Loaded)?.value, saveState, onSave)
    }
}

/**
 * The fields and the save button; a blank field gets the required-field error instead of a save
 * (as ResetNameCallback checks), the fields are disabled while a save runs, and the button while
 * a field shows its error (IsNameMissing, as the first commit's isSaveEnabled reads it).
 */
@Composable
fun NameSettingsScreen(nameData: NameSettingsViewModel.NameData?, bannerState: LoadingState<*, *>, onSave: () -> Unit) {
    val isSaving = bannerState is LoadingState.Loading
    val required = stringResource(R.string.required_field)
    val keyboard = LocalSoftwareKeyboardController.current
    // As the first commit's page (app/ui/settings/AlertBannerContent.kt:29-31,46): the fields scroll, and Save sits at the page's foot.
    val scroll = rememberScrollState()
    Column(Modifier.fillMaxSize()) {
        NameFields(nameData, !isSaving, Modifier.weight(1f).verticalScroll(scroll).padding(horizontal = 24.dp, vertical = 8.dp))
        AlertBanner(
            scroll,
            nameData != null,
            false,
            !isSaving && nameData?.let { IsNameMissing(it).invoke() } != true,
            {
                if (nameData != null) {
                    val blank = listOf(nameData.firstName, nameData.lastName).filter { it.firstText.isBlank() }
                    blank.forEach { it.secondText = required }
                    // As ResetNameCallback: the keyboard is hidden before the save.
                    if (blank.isEmpty()) { keyboard?.hide(); onSave() }
                }
            },
            Modifier,
            stringResource(R.string.save_button),
            ButtonDefaults.buttonColors(),
        )
    }
}

@Composable
fun NameFields(nameData: NameSettingsViewModel.NameData?, enabled: Boolean, modifier: Modifier) {
    val focusManager = LocalFocusManager.current
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // As the first commit's page (app/ui/settings/ToggleAction.kt:19-39): the first name's key moves on, the last name's clears focus.
        NameField(nameData?.firstName, stringResource(R.string.nux_first_name), enabled, ImeAction.Next, KeyboardActions(onNext = BannerAction(focusManager)))
        NameField(nameData?.lastName, stringResource(R.string.nux_last_name), enabled, ImeAction.Done, KeyboardActions(onDone = DismissToken(focusManager)))
    }
}

/** One field: its text is the state's firstText, its error (secondText) shown under it. */
@Composable
private fun NameField(state: TextFieldState?, label: String, enabled: Boolean, imeAction: ImeAction, keyboardActions: KeyboardActions) {
    val error = state?.secondText.orEmpty()
    OutlinedTextField(
        value = state?.firstText.orEmpty(),
        onValueChange = { state?.firstText = it; state?.secondText = "" },
        label = { Text(label) },
        enabled = enabled && state != null,
        isError = error.isNotEmpty(),
        supportingText = if (error.isEmpty()) null else { { Text(error) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = imeAction),
        keyboardActions = keyboardActions,
        modifier = Modifier.fillMaxWidth(),
    )
}
