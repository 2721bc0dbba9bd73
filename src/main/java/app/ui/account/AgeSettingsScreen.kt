package app.ui.account

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.extensions.LinkedText
import app.extensions.appendLinked
import app.extensions.placeholder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.dropUnlessResumed
import app.R
import app.endstate2.EndstateDimens
import app.theme.LocalAppShapes
import app.navigation.Navigator
import app.navigation.destinations.AgeSettingsScreenDestination
import app.theme.TypographyDefaults
import app.ui.extensions.CompositionLocals
import app.ui.extensions.provideScreenTracking
import app.ui.sizing.limitWidth
import loading.LoadingState
import settings.AlertBanner
import settings.SettingsPageWithLoadErrors

/**
 * The age settings screen (written from its callers: the destination's AgeSettingsPage and
 * SettingsPageComposables.SettingsPage, which hands [viewModel] or Hilt's to AgeSettingsScreenContent).
 */
@Composable
fun AgeSettingsPage(navigator: Navigator, viewModel: AgeSettingsViewModel?) {
    val model = viewModel ?: hiltViewModel()
    provideScreenTracking(AgeSettingsScreenDestination) {
        AgeSettingsScreenContent(model, navigator)
    }
}

/**
 * The screen's body, as its decompiled lambda (AgeVerificationScreen) wires it: back and the close
 * button navigate up once the page is resumed (the refs' goBackOnceResumed), so a second tap while the
 * page is leaving doesn't close the account page too; retry reads the account again, saving sends the
 * typed age through the view model's loader.
 */
@Composable
fun AgeSettingsScreenContent(viewModel: AgeSettingsViewModel, navigator: Navigator) {
    val ageData by viewModel.ageData.collectAsState()
    val updateState by viewModel.updateState.collectAsState()
    BackHandler(onBack = dropUnlessResumed(block = remember(navigator) { NavigatorEventRef(navigator) }))
    val onRetry = remember(viewModel) { ViewModelActionRef(viewModel) }
    // The hint's link mails support (ShowMessageAction, as AgeVerificationScreen builds it), naming the user.
    val context = LocalContext.current
    val userId by viewModel.userId.collectAsState()
    val onContact = remember(context, userId) { ShowMessageAction(context, mutableStateOf(userId.orEmpty())) }
    SettingsPageWithLoadErrors(
        stringResource(R.string.age_account_settings_page_title),
        ageData,
        dropUnlessResumed(block = remember(navigator) { NavigatorRetryRef(navigator) }),
        remember(viewModel) { ViewModelDismissRef(viewModel) },
        onRetry,
    ) {
        AgeSettingsForm((ageData as? LoadingState.Loaded)?.value, updateState, onContact) { age -> viewModel.loader.submitUpdate(age) }
    }
    // The load trace ends after the page, as the decompiled body (AgeVerificationScreen) performs LocalScreenLoadTracer.
    CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
}

/**
 * The age field (digits only, as DigitsExtractor keeps them) and, while the age may be changed,
 * the save button: a blank field gets the required-field error instead of a save (as SaveAgeAction
 * checks), otherwise focus is cleared and the age saved; the field is disabled while a save runs.
 */
@Composable
fun AgeSettingsForm(data: AgeSettingsViewModel.AgeData?, updateState: LoadingState<*, *>, onContact: () -> Unit = {}, onSave: (Int) -> Unit) {
    val isSaving = updateState is LoadingState.Loading
    val focusManager = LocalFocusManager.current
    val digits = remember { DigitsExtractor() }
    val required = stringResource(R.string.required_field)
    val canUpdate = data != null && data.canUpdateAge
    // The page stands above the keyboard and the navigation bar, as the first commit pads it (app/ui/account/SettingsPageComposables.kt:106-108).
    Column(Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.ime.union(WindowInsets.navigationBars))) {
        val error = data?.age?.secondText.orEmpty()
        // The field and hint scroll above Save, which sits at the page's foot, as the first commit's page (app/ui/account/AlertBannerContent.kt:33-40,49-56).
        val scroll = rememberScrollState()
        // The field and hint stand at most 600 wide in the page's middle, as the first commit caps and centres them (app/ui/account/SettingsPageComposables.kt:122-127).
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(scroll), horizontalAlignment = Alignment.CenterHorizontally) {
            OutlinedTextField(
                value = data?.age?.firstText.orEmpty(),
                onValueChange = { data?.age?.firstText = digits(it); data?.age?.secondText = "" },
                label = { Text(stringResource(R.string.age_account_settings_page_title)) },
                enabled = canUpdate && !isSaving,
                isError = error.isNotEmpty(),
                supportingText = if (error.isEmpty()) null else { { Text(error) } },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                // Under the loading placeholder until the age has loaded, as the first commit's page (app/ui/account/SettingsPageComposables.kt:126-129).
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp).limitWidth(EndstateDimens.contentWidth).fillMaxWidth().placeholder(visible = data == null, contentPadding = PaddingValues()),
            )
            // The hint under the field, in its box (the first commit's SettingsPageComposables.AlertBanner), under the loading placeholder
            // until the age has loaded (SettingsPageComposables.kt:125-128,146), 24 under the field (SettingsPageComposables.kt:129): plain while the age may be changed, otherwise with a link that mails support.
            val link = stringResource(R.string.age_settings_contact_link)
            val hint = if (canUpdate) buildAnnotatedString { append(stringResource(R.string.age_settings_hint)) } else buildAnnotatedString {
                appendLinked(stringResource(R.string.age_settings_locked_hint, link), LinkedText.Link(link, SpanStyle(textDecoration = TextDecoration.Underline), onContact))
            }
            Text(hint, Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp).limitWidth(EndstateDimens.contentWidth).fillMaxWidth().placeholder(visible = data == null, contentPadding = PaddingValues()).background(MaterialTheme.colorScheme.tertiaryContainer, LocalAppShapes.current.medium).padding(horizontal = 20.dp, vertical = 16.dp), color = contentColorFor(MaterialTheme.colorScheme.tertiaryContainer), style = TypographyDefaults.localTextStyles.current.bodySmall)
        }
        AlertBanner(
            scroll,
            canUpdate,
            false,
            !isSaving && error.isEmpty(),
            {
                if (data != null) {
                    if (data.age.firstText.isBlank()) {
                        data.age.secondText = required
                    } else {
                        focusManager.clearFocus()
                        data.age.firstText.toIntOrNull()?.let(onSave)
                    }
                }
            },
            Modifier,
            stringResource(R.string.save_button),
            ButtonDefaults.buttonColors(),
        )
    }
}
