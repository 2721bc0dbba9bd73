/*
 * Renders one of two animated-visibility bodies, chosen by type. 0 draws a close NavButton, and
 * any other value draws the stepper ActionBar. The untyped value field carries the payload for
 * whichever branch runs: a click lambda for 0 and a State of StepperActions otherwise. Callers
 * must pair the two fields to match.
 */
package app.paywall2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.NavButton
import app.ui.components.NavIconType
import app.ui.actions.ActionBar
import app.ui.actions.ButtonSpec
import app.ui.actions.StepperActions
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class AnimatedVisibilityContent(
  val value: Any,
  val type: Int,
): @Composable AnimatedVisibilityScope.() -> Unit {
  @Composable
  override fun AnimatedVisibilityScope.invoke() {
    if (type == 0)
      NavButton(
        modifier = Modifier.then(HorizontalAlignElement(Alignment.End)),
        icon = NavIconType.Close,
        actionSpec = value as () -> Unit,
        color = "premium",
      )
    else {
      // Reading state.value during composition subscribes this body to changes; a null
      // StepperActions falls back to NoneSpec buttons and no elevation.
      val state = value as State<StepperActions?>
      ActionBar(
        primary = state.value?.primary ?: ButtonSpec.NoneSpec,
        secondary = state.value?.secondary ?: ButtonSpec.NoneSpec,
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
        elevate = state.value?.elevate ?: false,
      )
    }
  }
}
