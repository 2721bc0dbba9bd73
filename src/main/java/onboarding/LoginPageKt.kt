/*
 * Renders the onboarding login flow. LoginPage reads the loading flag, destination, dialog flag
 * and error from a NuxEventSink and shows one section per destination, fading all sections out
 * while loading. Back goes to Main, or calls onExistingUserClicked from Login, and is disabled on
 * Main. Each social sign-in button on Main gets a kind 0 LoginActionHandler, which switches to
 * SocialSignup before calling its sign-in function. An error shows as a long snackbar and is then
 * cleared. The other composables wrap buttons and containers in AnimatedVisibility, or add a
 * tappable overlay over a disabled submit button.
 */
package onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.button.AppButton
import app.button.ButtonStyle
import app.nux.NuxDestination
import app.nux.NuxEventSink
import app.theme.LocalAppColors
import app.ui.components.VerticalSpacer
import app.ui.dialogs.PRIVACY_POLICY_URL
import app.ui.dialogs.PrivacyPolicyDialog
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.AnimatedActionButton(
    modifier: Modifier,
    visible: Boolean,
    onClick: () -> Unit
) {
    // Only this wrapper aligns its content to Alignment.Start in the column, and the modifier
    // argument goes to the button, not to AnimatedVisibility.
    AnimatedVisibility(visible = visible, modifier = Modifier.align(Alignment.Start)) {
        ActionButton(modifier = modifier, onClick = onClick)
    }
}

@Composable
fun ColumnScope.AnimatedContainer(
    modifier: Modifier,
    visible: Boolean
) {
    AnimatedVisibility(visible = visible) {
        ContainerContent(modifier = modifier)
    }
}

@Composable
internal fun LoginPage(
    data: NuxEventSink,
    snackbarHostState: SnackbarHostState,
    openWebUrl: (String) -> Unit,
    validateWithMailgun: suspend (String) -> Unit,
    login: () -> Unit,
    signup: () -> Unit,
    signInWithFacebook: (e.j_2) -> Unit,
    signInWithApple: (e.j_2) -> Unit,
    signInWithGoogle: (e.j_2) -> Unit,
    onExistingUserClicked: () -> Unit
) {
    // The loading flag is read by delegation, so a change to it recomposes LoginPage.
    val activeCallback by data.isLoading
    val focusManager = LocalFocusManager.current
    val destination = data.currentDestination()

    // BackHandler and the Login, EmailSignup and SocialSignup sections share this lambda, so the
    // system back key and an on-screen back tap do the same thing.
    val onBack = {
        if (destination == NuxDestination.Login) onExistingUserClicked() else data.navigateTo(NuxDestination.Main)
    }
    // On Main the handler is disabled, which leaves system back to other handlers.
    BackHandler(enabled = destination != NuxDestination.Main, onBack = onBack)

    // While loading, focus is cleared on each recomposition, so no text field keeps focus while
    // the sections are hidden.
    if (activeCallback) {
        VerticalSpacer(0.dp)
        focusManager.clearFocus()
    }

    if (data.isDialogVisible.value) {
        PrivacyPolicyDialog(
            onOpenPolicy = { openWebUrl(PRIVACY_POLICY_URL) },
            onDismiss = { data.dismissDialog() }
        )
    }

    AnimatedVisibility(visible = !activeCallback, enter = fadeIn(), exit = fadeOut()) {
        // The scope lives inside the visibility block, so its coroutines, such as a running email
        // validation, are cancelled when this content leaves composition.
        val scope = rememberCoroutineScope()
        when (destination) {
            NuxDestination.Login -> LoginSection(
                data = data,
                onBack = onBack,
                onLogin = login
            )
            NuxDestination.Main -> MainSection(
                onSignInWithFacebook = LoginActionHandler(0, data, signInWithFacebook),
                onSignInWithApple = LoginActionHandler(0, data, signInWithApple),
                onSignInWithGoogle = LoginActionHandler(0, data, signInWithGoogle),
                onExistingUserClicked = onExistingUserClicked,
                openWebUrl = openWebUrl
            )
            NuxDestination.EmailSignup -> EmailSignupSection(
                data = data,
                onBack = onBack,
                onValidateEmail = { scope.launch { validateWithMailgun(data.emailField.text()) } },
                onSignup = signup
            )
            NuxDestination.SocialSignup -> SocialSignupSection(
                data = data,
                onBack = onBack,
                onSignup = signup
            )
        }
    }

    // An empty string means there is no error. The effect is keyed on the message, so a new
    // message cancels the snackbar that is showing and starts another.
    val existingEmail = data.error.value
    if (existingEmail.isNotEmpty()) {
        LaunchedEffect(existingEmail) {
            launch {
                snackbarHostState.showSnackbar(existingEmail, duration = SnackbarDuration.Long)
                // The error is cleared only after showSnackbar returns. The now empty error then
                // removes this effect on the next recomposition, and setting the same text again
                // shows it again.
                data.setError("")
            }
        }
    }
}

@Composable
fun ColumnScope.AnimatedDismissButton(
    modifier: Modifier,
    visible: Boolean,
    onClick: () -> Unit
) {
    AnimatedVisibility(visible = visible) {
        DismissButton(modifier = modifier, onClick = onClick)
    }
}

@Composable
fun LoginSubmitButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Box(modifier) {
        AppButton(
            text = text,
            style = ButtonStyle.Primary,
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            enabled = enabled
        )
        if (!enabled) {
            // A disabled button ignores taps, so this overlay still passes them on to onClick
            Box(
                Modifier
                    .matchParentSize()
                    .padding(top = 4.dp)
                    .background(LocalAppColors.current.overlay)
                    .clickable(onClick = onClick)
            )
        }
    }
}

@Composable
fun ColumnScope.AnimatedFooter(
    modifier: Modifier,
    visible: Boolean
) {
    AnimatedVisibility(visible = visible) {
        FooterContent(modifier = modifier)
    }
}
