/*
 * Builds the sign-up flow's pages: the age, email, name and password steps each wrap their page
 * content in a remembered composable lambda and pass it to contentScaffold, which lays it out in a
 * padded, full-width, horizontally centered column. termsSheet renders a secondary social-style
 * button whose content is TermsText. socialSignInStep shows its sign-in content in
 * AnimatedVisibility offset by window insets, and shares one boolean state with that content and
 * with a dismissible dialog.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsIgnoringVisibility
import androidx.compose.foundation.layout.systemBarsIgnoringVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import app.button.ButtonStyle
import buttons.SocialButton
import dialogs.showDismissibleDialog
import onboarding.PageSpacing
import app.ui.components.TextFieldState

@Composable
fun ageStep(
    age: TextFieldState,
    modifier: Modifier,
    next: () -> Unit,
) = contentScaffold(
    rememberComposableLambda(
        253214983, true,
        AgeInputContent(
            modifier = modifier,
            age = age,
            next = next,
        )
    )
)

/**
 * Reuses AgeSignupContent, which sets an email keyboard and content type, passing email as its
 * field.
 */
@Composable
fun emailStep(
    email: TextFieldState,
    modifier: Modifier,
    next: () -> Unit
) = contentScaffold(
    rememberComposableLambda(
        1250847754, true,
        AgeSignupContent(
            modifier = modifier,
            ageField = email,
            next = next,
        )
    )
)

@Composable
fun nameStep(
    firstName: TextFieldState,
    lastName: TextFieldState,
    spacing: PageSpacing?,
    next: () -> Unit,
) = contentScaffold(
    rememberComposableLambda(
        -2042895529, true,
        NameSignupContent(
            spacing,
            firstName,
            lastName,
            next
        )
    )
)

@Composable
fun contentScaffold(
    content: ComposableLambda
) {
    Column(
        Modifier
            .padding(horizontal = PagePadding, vertical = SmallPadding)
            .fillMaxWidth(),
        Arrangement.Top, Alignment.CenterHorizontally,
    ) {
        // The column's own scope is passed as the content's receiver, so the content's children
        // are laid out as column children under its padding.
        content.invoke(this, currentComposer, 54)
    }

}

@Composable
fun passwordStep(
    modifier: Modifier,
    password: TextFieldState,
    openWebUrl: (String) -> Unit,
    next: () -> Unit,
) = contentScaffold(
    rememberComposableLambda(
        646145780, true,
        PasswordSignupContent(
            modifier,
            password = password,
            next = next,
            openWebUrl = openWebUrl,
        )
    )
)

/**
 * The button's click closes the terms via onCloseTerms, and its height never drops below
 * buttonMinHeight().
 */
@Composable
fun termsSheet(modifier: Modifier, slot: ComposableLambda, text: String, onCloseTerms: () -> Unit) =
    SocialButton(
        style = ButtonStyle.SecondaryStyle(true),
        onClick = onCloseTerms,
        modifier = modifier
            .fillMaxWidth(1.0f)
            .defaultMinSize(minHeight = buttonMinHeight()),
        content = rememberComposableLambda(
            260410545, true,
            TermsText(slot, text)
        )
    )


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.socialSignInStep(
    showSpinner: Boolean,
    modifier: Modifier,
    signInWithFacebook: (token: String) -> Unit,
    signInWithGoogle: (idToken: String) -> Unit,
    openWebUrl: (String) -> Unit,
) {
    // Holds a Boolean state; it is passed both to SocialSignInContent and to the dialog's
    // SpinnerAction, and while true the dialog is shown.
    val commonModifier =
        remember {
            mutableStateOf(false)
        }
    if (commonModifier.value) {
        // This remember sits inside the if, so the SpinnerAction leaves composition when the flag
        // turns false and a new one is made the next time the dialog shows.
        val value = remember {
            SpinnerAction(commonModifier, 0)
        }
        showDismissibleDialog(dismissDialog = value)
    }
    // These three values are window insets for the IME, system bars and status bars, the last two
    // read regardless of bar visibility.
    val colors = WindowInsets.ime
    val shapes = WindowInsets.systemBarsIgnoringVisibility
    val density = WindowInsets.statusBarsIgnoringVisibility
    val fill = Modifier.fillMaxWidth(1.0f)

    // Visibility follows showSpinner directly; the content is the remembered SocialSignInContent
    // lambda cast to an AnimatedVisibilityScope receiver.
    @Suppress("UNCHECKED_CAST")
    AnimatedVisibility(
        visible = showSpinner,
        modifier = fill.layout(
            remember(colors, shapes, density) {
                // The layout function is rebuilt only when one of the three inset objects changes.
                OffsetLayoutFunction(
                    colors,
                    shapes, density
                )
            }
        ),
        content = rememberComposableLambda(
            -1567226469, true,
            SocialSignInContent(
                modifier,
                signInWithFacebook,
                signInWithGoogle,
                openWebUrl,
                commonModifier
            )
        ) as @Composable AnimatedVisibilityScope.() -> Unit,
    )
}
