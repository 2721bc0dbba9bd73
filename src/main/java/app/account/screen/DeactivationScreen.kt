/*
 * Builds the account deactivation screen in Compose. A route collects the view model's screen and
 * dialog state flows, a load-error page wraps a scaffold, and the scaffold puts a scrollable form
 * above a continue button inside a dialog host. The form shows reason checkboxes first. It adds
 * the type selector once the state allows deactivation, then password or no-password details once
 * a type is picked, and then a notice. Input changes go back through callbacks on
 * DeactivationState or the view model, and a result dialog driven by the deactivation LoadingState
 * shows texts chosen by the selected type.
 */
package app.account.screen

import app.account.screen.DeactivationViewModel.DeactivationState
import app.account.screen.DeactivationViewModel.DeactivationType
import app.account.screen.DeactivationViewModel.Reason
import app.ui.extensions.provideScreenTracking
import app.ui.extensions.LocalScreenLoadTracer
import app.extensions.LinkedText
import app.extensions.appendLinked
import app.extensions.placeholder
import app.navigation.Navigator
import app.navigation.destinations.DeleteAccountScreenDestination
import app.navigation.destinations.WebScreenDestination
import settings.SettingsText
import settings.SettingsPageWithLoadErrors
import app.settings.state.SettingsError
import loading.LoadingState
import app.theme.TypographyDefaults
import app.theme.neutral
import app.theme.accent
import app.ui.components.InputField
import app.ui.components.TextFieldState
import app.ui.errors.DialogHost
import app.ui.errors.rememberDialogHost
import app.ui.errors.rememberResultDialog
import app.ui.extensions.maxContentWidth
import org.jalmeza.android.R
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Maps visibility, type and whether the account has a password to one display mode, then animates
 * between modes. For example, visible with Temporary and no password gives NoPassword. Visible
 * with Permanent and no password matches no case and falls to None, so nothing is drawn.
 */
@Composable
fun DeactivationDetails(
    visible: Boolean,
    type: DeactivationType?,
    email: String?,
    password: TextFieldState?,
    hasPassword: Boolean,
    onHelpClick: () -> Unit,
    onDeactivateClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier
) {
    // A permanent deactivation needs a password; a temporary one without a password gets its own flow.
    val mode = when {
        // Checked first, so hidden details map to None whatever the type is.
        !visible -> DeactivationMode.None
        type == DeactivationType.Permanent && hasPassword -> DeactivationMode.Permanent
        type == DeactivationType.Temporary && !hasPassword -> DeactivationMode.NoPassword
        // Only reached when hasPassword is true, because the case above took the
        // Temporary-without-password combination.
        type == DeactivationType.Temporary -> DeactivationMode.Temporary
        else -> DeactivationMode.None
    }
    // AnimatedContent keys its transition on this value, so each mode change runs one content
    // animation.
    val currentMode by rememberUpdatedState(mode)
    AnimatedContent(
        targetState = currentMode,
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
        label = "Deactivation Details"
    ) { targetMode ->
        when (targetMode) {
            DeactivationMode.NoPassword -> NoPasswordDetails(
                email = email,
                onHelpClick = onHelpClick,
                onDeactivateClick = onDeactivateClick,
                onCancelClick = onCancelClick
            )
            // This branch and the Temporary branch build the same column; passing targetMode
            // rather than currentMode keeps the outgoing content's own mode while it animates out,
            // and lets DeactivationActions tell the two apart.
            DeactivationMode.Permanent -> Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
                PasswordSection(password = password, onHelpClick = onHelpClick, modifier = Modifier.fillMaxWidth())
                DeactivationActions(mode = targetMode, onDeactivateClick = onDeactivateClick, onCancelClick = onCancelClick)
            }
            DeactivationMode.Temporary -> Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
                PasswordSection(password = password, onHelpClick = onHelpClick, modifier = Modifier.fillMaxWidth())
                DeactivationActions(mode = targetMode, onDeactivateClick = onDeactivateClick, onCancelClick = onCancelClick)
            }
            // Renders nothing, so switching to None animates the previous details away.
            DeactivationMode.None -> Unit
        }
    }
}

/**
 * Every section takes a nullable state, so the form can be drawn before data arrives; reasons are
 * then shown as a placeholder and the later sections stay hidden.
 */
@Composable
fun DeactivationForm(
    state: DeactivationState?,
    onHelpClick: () -> Unit,
    onDeactivateClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier
) {
    // False while state is null, which hides the selector, details and notice.
    val canDeactivate = state?.canDeactivate() == true
    val hasType by rememberUpdatedState(state?.form?.type?.value != null)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Callbacks go through state?., so checkbox clicks do nothing while state is null.
        DeactivationReasons(
            reasons = state?.reasons,
            selectedReasons = state?.form?.selectedReasons?.value ?: emptySet(),
            otherReason = state?.form?.otherReason,
            onReasonCheckedChange = { reason, checked -> state?.onReasonCheckedChange(reason, checked) },
            modifier = Modifier.fillMaxWidth()
        )
        // The selector may grow to 48.dp + 540.dp = 588.dp. The details and notice are capped at
        // 540.dp after 24.dp of horizontal padding on each side.
        DeactivationTypeSelector(
            visible = canDeactivate,
            type = state?.form?.type?.value,
            onTypeChange = { type -> state?.onTypeSelected(type) },
            modifier = Modifier.maxContentWidth(48.dp + DialogWidth)
        )
        // Details need both an allowed deactivation and a chosen type; hasPassword is false while
        // state is null.
        DeactivationDetails(
            visible = canDeactivate && hasType,
            type = state?.form?.type?.value,
            email = state?.email,
            password = state?.form?.password,
            hasPassword = state != null && state.hasPassword,
            onHelpClick = onHelpClick,
            onDeactivateClick = onDeactivateClick,
            onCancelClick = onCancelClick,
            modifier = Modifier.padding(horizontal = 24.dp).maxContentWidth(DialogWidth)
        )
        AnimatedVisibility(
            visible = canDeactivate && state?.showNotice == true,
            modifier = Modifier.padding(horizontal = 24.dp).maxContentWidth(DialogWidth)
        ) {
            DeactivationNotice()
        }
    }
}

/**
 * Gets the view model from Hilt, collects its two flows as Compose state and hands method
 * references to the stateless overload. The whole tree is wrapped in screen tracking for the
 * delete account destination.
 */
@Composable
internal fun DeactivationRoute(
    navigator: Navigator,
    viewModel: DeactivationViewModel = hiltViewModel()
) {
    provideScreenTracking(DeleteAccountScreenDestination) {
        val screenState by viewModel.screenState.collectAsState()
        val dialogState by viewModel.deactivationState.collectAsState()
        DeactivationRoute(
            screenState = screenState,
            dialogState = dialogState,
            onBack = navigator::navigateUp,
            onContinueClick = viewModel::onContinueClick,
            // As the first commit's deactivation screen: the server's password reset page, in the app's web screen.
            onHelpClick = { navigator.navigate(WebScreenDestination("account/password/reset/?from_deact=true"), null) },
            onDeactivateClick = viewModel::onDeactivateClick,
            onCancelClick = navigator::navigateUp,
            onRetry = viewModel::onRetry,
            onDismissError = viewModel::onDismissError
        )
        // Runs after the inner route in each composition of this block, reporting the screen as
        // loaded to the current tracer.
        LocalScreenLoadTracer.current.onLoaded()
    }
}

/**
 * Stateless overload. The load-error page takes screenState and draws the scaffold as its content;
 * its help action is wired to onDismissError and its contact action to onRetry.
 */
@Composable
internal fun DeactivationRoute(
    screenState: LoadingState<DeactivationState, SettingsError>,
    dialogState: LoadingState<*, *>,
    onBack: () -> Unit,
    onContinueClick: () -> Unit,
    onHelpClick: () -> Unit,
    onDeactivateClick: () -> Unit,
    onCancelClick: () -> Unit,
    onRetry: () -> Unit,
    onDismissError: () -> Unit
) {
    SettingsPageWithLoadErrors(
        title = stringResource(R.string.deactivate_account_title),
        loadingState = screenState,
        onDismiss = onBack,
        onHelp = onDismissError,
        onContact = onRetry
    ) {
        DeactivationScaffold(
            screenState = screenState,
            dialogState = dialogState,
            onContinueClick = onContinueClick,
            onHelpClick = onHelpClick,
            onDeactivateClick = onDeactivateClick,
            onCancelClick = onCancelClick
        )
    }
}

/**
 * Derives the continue button's visibility, enabled flag and loading flag from both states. It
 * also picks the result dialog's texts from the selected type and lays the form out above the
 * button.
 */
@Composable
fun DeactivationScaffold(
    screenState: LoadingState<DeactivationState, SettingsError>,
    dialogState: LoadingState<*, *>,
    onContinueClick: () -> Unit,
    onHelpClick: () -> Unit,
    onDeactivateClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Null unless the screen state is Loaded, so the dialog texts then fall back to the deleted
    // variants.
    val selectedType by rememberUpdatedState((screenState as? LoadingState.Loaded)?.value?.form?.type?.value)
    val state = (screenState as? LoadingState.Loaded)?.value
    // Null while the screen isn't loaded, false when the form isn't ready; both leave canContinue
    // false, since only true passes the == true check.
    val typeReady: Boolean? = if (state == null) {
        null
    } else {
        val form = state.form
        // A permanent deactivation of an account with a password can't go on while the password is blank.
        val isTypeValid by rememberUpdatedState(
            when (form.type.value) {
                null -> false
                DeactivationType.Temporary -> true
                // With a password on the account and a password field of "  ", isBlank is true and
                // the type is invalid. Without a password on the account, Permanent is always
                // valid here.
                DeactivationType.Permanent -> !(state.hasPassword && form.password.firstText.isBlank())
            }
        )
        state.canDeactivate() && isTypeValid
    }
    val canContinue by rememberUpdatedState(typeReady == true)
    // True while the deactivation request's LoadingState is Loading.
    val isLoading by rememberUpdatedState(dialogState is LoadingState.Loading)
    // Visibility and enabling are separate, so the button stays shown but disabled while a request
    // runs.
    val isContinueEnabled by rememberUpdatedState(!isLoading && canContinue)
    // Any value other than Temporary, null included, uses the deleted title.
    val dialogTitle = when (selectedType) {
        DeactivationType.Temporary -> stringResource(R.string.deactivated_dialog_title)
        else -> stringResource(R.string.deleted_dialog_title)
    }
    // rememberResultDialog is given dialogState plus the type-specific title and message; the host
    // shows whatever dialog that produces.
    val dialogHost = rememberDialogHost(
        rememberResultDialog(
            dialogState,
            dialogTitle,
            when (selectedType) {
                DeactivationType.Temporary -> stringResource(R.string.deactivated_dialog_message)
                else -> stringResource(R.string.deleted_dialog_message)
            }
        )
    )
    // Padding by the union of keyboard and navigation bar insets keeps the button above whichever
    // is taller.
    DialogHost(
        host = dialogHost,
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.ime.union(WindowInsets.navigationBars))
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the form all height left after the button, and it scrolls within
            // that, keeping the button pinned at the bottom.
            DeactivationForm(
                state = (screenState as? LoadingState.Loaded)?.value,
                onHelpClick = onHelpClick,
                onDeactivateClick = onDeactivateClick,
                onCancelClick = onCancelClick,
                modifier = Modifier.weight(1f).verticalScroll(scrollState)
            )
            ContinueButton(
                type = selectedType,
                visible = canContinue,
                enabled = isContinueEnabled,
                loading = isLoading,
                onClick = onContinueClick
            )
        }
    }
}

/**
 * Password field that clears focus on the keyboard's Done action, with a help sentence below whose
 * link calls onHelpClick.
 */
@Composable
fun PasswordSection(
    password: TextFieldState?,
    onHelpClick: () -> Unit,
    modifier: Modifier
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without a password state a fresh TextFieldState is made on each composition, so typed
        // text isn't kept in that case.
        InputField(
            state = password ?: TextFieldState(),
            label = stringResource(R.string.account_password),
            modifier = Modifier.fillMaxWidth(),
            contentType = ContentType.Password,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
        )
        // The link text is formatted into the help sentence and then passed again as the linked
        // part, so the clickable span matches text already in the sentence.
        val helpText = buildAnnotatedString {
            val linkText = stringResource(R.string.forgot_password_link)
            val linkStyle = SpanStyle(color = MaterialTheme.colorScheme.accent.shade(500))
            appendLinked(
                stringResource(R.string.deactivation_password_help, linkText),
                LinkedText.Link(linkText, linkStyle, onHelpClick)
            )
        }
        Text(
            text = helpText,
            modifier = Modifier.fillMaxWidth(),
            style = TypographyDefaults.localTextStyles.current.bodyMedium.copy(color = MaterialTheme.colorScheme.neutral.shade(700))
        )
    }
}

/**
 * The ColumnScope receiver makes AnimatedVisibility resolve to the column overload, which expands
 * and shrinks vertically. The modifier goes to the picker, not to the animated wrapper.
 */
@Composable
fun ColumnScope.DeactivationTypeSelector(
    visible: Boolean,
    type: DeactivationType?,
    onTypeChange: (DeactivationType) -> Unit,
    modifier: Modifier
) {
    AnimatedVisibility(visible = visible) {
        DeactivationTypePicker(selected = type, onSelect = onTypeChange, modifier = modifier)
    }
}

/**
 * Lists each reason with a checkbox keyed by reason id in selectedReasons. The free-text input
 * appears when a checked reason requires details.
 */
@Composable
fun DeactivationReasons(
    reasons: List<Reason>?,
    selectedReasons: Set<String>,
    otherReason: TextFieldState?,
    onReasonCheckedChange: (Reason, Boolean) -> Unit,
    modifier: Modifier
) {
    val focusManager = LocalFocusManager.current
    // A null or empty list counts as loading. The list then keeps a minimum height of 384.dp and
    // draws a placeholder instead of rows.
    val isLoading by rememberUpdatedState(reasons.isNullOrEmpty())
    // The free text field is only needed while a reason asking for details is checked.
    val showOtherReason by rememberUpdatedState(
        reasons != null && reasons.any { it.requiresDetails && selectedReasons.contains(it.id) }
    )
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.deactivation_reasons_title),
            modifier = Modifier.padding(horizontal = 24.dp).maxContentWidth(DialogWidth),
            style = TypographyDefaults.localTextStyles.current.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
        )
        // 540.dp + 48.dp = 588.dp, the same cap as the type selector.
        val listModifier = Modifier.maxContentWidth(DialogWidth + 48.dp)
        Column(
            modifier = (if (isLoading) listModifier.defaultMinSize(minHeight = 384.dp) else listModifier)
                .placeholder(isLoading, null, contentPadding)
                .padding(top = 16.dp)
        ) {
            // Each row's checkbox reflects membership of reason.id in selectedReasons and reports
            // the new value with the Reason, leaving the set itself to the caller.
            reasons?.forEach { reason ->
                SettingsText(
                    text = reason.title,
                    modifier = Modifier.fillMaxWidth(),
                    trailingContent = {
                        Checkbox(
                            checked = selectedReasons.contains(reason.id),
                            onCheckedChange = { checked -> onReasonCheckedChange(reason, checked) }
                        )
                    }
                )
            }
        }
        // Unchecking the last reason that requires details hides the input.
        AnimatedVisibility(visible = showOtherReason) {
            OtherReasonInput(state = otherReason, onDone = { focusManager.clearFocus() })
        }
    }
}

/**
 * Horizontal padding given to the reasons placeholder.
 */
private val contentPadding = PaddingValues(horizontal = 24.dp)
/**
 * Base content width cap; several sections add 48.dp to it or inset it by 24.dp per side.
 */
private val DialogWidth = 540.dp
