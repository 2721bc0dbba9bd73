/*
 * Provides the shared secondary-styled action button and the animated sign-in row, which owns the
 * dialog flag that the Google button sets.
 */
package app.course.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.button.ButtonStyle
import app.button.styledButton
import app.ui.extensions.findActivity
import app.ui.extensions.showDismissibleDialog
import org.jalmeza.android.ui.common.MainActivity

@Composable
fun ChatActionButton(
    modifier: Modifier,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    styledButton(
        buttonStyle = ButtonStyle.SecondaryStyle(true),
        onClick = onClick,
        modifier = modifier,
        content = content,
    )
}

@Composable
fun ColumnScope.SignInButtons(
    modifier: Modifier,
    enabled: Boolean,
    signInWithApple: (MainActivity) -> Unit,
    signInWithGoogle: (MainActivity) -> Unit,
    signInWithFacebook: (MainActivity) -> Unit,
) {
    // Remembered so the flag survives recomposition; it is the only link between the Google button
    // and the dialog below.
    val displaySignInDialog = remember { mutableStateOf(false) }
    if (displaySignInDialog.value) {
        // The dialog is shown on each composition while the flag is true; dismissing clears the
        // flag, so the dialog is gone on the next pass.
        showDismissibleDialog(onDismiss = { displaySignInDialog.value = false })
    }
    val context = LocalContext.current
    // This is null when the context's activity is not a MainActivity, in which case every button
    // click is a no-op.
    val activity = context.findActivity() as? MainActivity
    AnimatedVisibility(visible = enabled) {
        SignInButtonsContent(
            modifier,
            activity,
            signInWithApple,
            context,
            signInWithGoogle,
            signInWithFacebook,
            displaySignInDialog,
        )(this)
    }
}
