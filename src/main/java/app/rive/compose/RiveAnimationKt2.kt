/*
 * Composable entry points for Rive animations. The file variant wraps a file, artboard name and
 * state machine name into a file source with CONTAIN fit, then passes it to the other variant.
 * That variant remembers one state controller and hands everything to the overload that takes a
 * controller.
 */
package app.rive.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.rive.runtime.kotlin.core.Fit
import app.state.RiveStateController
import java.io.File

@Composable
@SuppressLint("DiscouragedApi")
fun RiveAnimation(
  animation: RiveSource,
  modifier: Modifier,
  content: @Composable RiveAnimationInputHolder.() -> Unit,
) {
  // Remembered without keys, so the same controller is kept across recompositions even when the
  // source changes.
  val holder = remember { RiveStateController() }
  RiveAnimation(animation, modifier, holder, content)
}

@Composable
fun RiveFileAnimation(
  animation: File,
  artboardName: String?,
  stateMachineName: String?,
  modifier: Modifier,
  content: @Composable RiveAnimationInputHolder.() -> Unit,
) {
  // Keyed on the file, artboard and state machine name, so a change to any of them rebuilds the
  // source.
  val source = remember(animation, artboardName, stateMachineName) {
    RiveSource.File(
      file = animation,
      artboardName = artboardName,
      stateMachineName = stateMachineName,
      fit = Fit.CONTAIN,
    )
  }
  RiveAnimation(source, modifier, content)
}
