/*
 * Applies a Rive source to a view and keeps a state controller wired to whichever view is current.
 * Each call first sets the source and records success or failure in the shared error flag, so a
 * later good source clears an earlier error. Then, if a controller is held and the view differs
 * from the one it holds, it detaches the controller's listener from the old view, marks the
 * animation not ready and attaches the listener to the new view.
 */
package app.rive.compose

import logging.Logger
import app.rive.runtime.kotlin.RiveAnimationView
import app.state.RiveStateController
import androidx.compose.runtime.MutableState

private class AnimationViewUpdater(
  private val animation: RiveSource,
  private val holder: RiveStateController?,
  private val hasError: MutableState<Boolean>,
) : ((RiveAnimationView) -> Unit) {

  override fun invoke(view: RiveAnimationView) {
    try {
      view.setAnimationSource(animation)
      hasError.value = false
    } catch (e: Exception) {
      Logger.e("RiveImage", e)
      hasError.value = true
    }
    if (holder != null) {
      val listener = holder.listener
      val oldView = holder.animationView.value
      // Uses equals, so a repeated call with the same view leaves the listener registrations as
      // they are.
      if (oldView != view) {
        if (oldView != null) {
          oldView.controller.unregisterListener(listener)
          oldView.controller.removeEventListener(listener)
        }
        // Reset flags when attaching a new view
        holder.isAnimationReady = false
        // Replaces the held view with the new one; listeners are attached to the new view.
        holder.animationView.compareAndSet(oldView, view)
        view.controller.registerListener(listener)
        view.controller.addEventListener(listener)
      }
    }
  }
}
