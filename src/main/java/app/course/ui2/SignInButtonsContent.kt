/*
 * Lays out the three social sign-in buttons in one row, built as a class that the
 * AnimatedVisibility content in SignInButtons invokes with its scope. Each button hands the host
 * MainActivity to its sign-in callback. The Google button first checks Play services and, when
 * they are missing, sets the shared state that makes SignInButtons show a dialog.
 */
package app.course.ui2

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.jalmeza.android.ui.common.MainActivity

internal class SignInButtonsContent(
    private val modifier: Modifier,
    private val activity: MainActivity?,
    private val signInWithApple: (MainActivity) -> Unit,
    private val context: Context,
    private val signInWithGoogle: (MainActivity) -> Unit,
    private val signInWithFacebook: (MainActivity) -> Unit,
    private val signInState: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke(scope: AnimatedVisibilityScope) {
    Row(
      modifier = modifier.height(52.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Equal weights split the row after the two 8 dp gaps: a 340 dp row gives each button (340 -
      // 16) / 3 = 108 dp, and all three are 52 dp tall.
      val buttonModifier = Modifier.weight(1.0f).fillMaxHeight()
      ChatActionButton(
        modifier = buttonModifier,
        content = { AppleSignInLabel() },
        onClick = { if (activity != null) signInWithApple(activity) },
      )
      ChatActionButton(
        modifier = buttonModifier,
        content = { GoogleSignInLabel() },
        onClick = {
          // Without Play services the sign-in dialog is shown instead
          val available =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
              ConnectionResult.SUCCESS
          if (!available) {
            signInState.value = true
          } else if (activity != null) {
            signInWithGoogle(activity)
          }
        },
      )
      ChatActionButton(
        modifier = buttonModifier,
        content = { FacebookSignInLabel() },
        onClick = { if (activity != null) signInWithFacebook(activity) },
      )
    }
  }
}
