/*
 * Bundles the two animated alpha states of a chapter celebration with its Koji state callback.
 */
package app.endstate2

import androidx.compose.runtime.MutableFloatState
import app.paywall2.DispatchingCallback

data class ChapterCelebrationAnimationValues(
  val messageAlpha: MutableFloatState,
  val backgroundAlpha: MutableFloatState,
  val onKojiStateChanged: DispatchingCallback,
)
