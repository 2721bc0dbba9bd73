/*
 * A function object whose behavior is chosen by kind. Kind 0 detaches a state controller from its
 * view by marking it not ready, unregistering its listener from the held view and then emptying
 * the holder. Any other kind sets values on the passed S_2.b_2 using AnimationTimeline frame
 * times.
 */
package app.rive.compose

import app.state.AnimationTimeline
import app.state.RiveStateController
import y.C_2
import y.S_2

private class ViewCleanupLambda(
  private val owner: Any?,
  private val kind: Int,
) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any = when (kind) {
    0 -> {
      val stateController = owner as RiveStateController?
      if (stateController != null) {
        stateController.isAnimationReady = false
        val view = stateController.animationView.value
        if (view != null) {
          val listener = stateController.listener
          view.controller.unregisterListener(listener)
          view.controller.removeEventListener(listener)
        }
        stateController.animationView.value = null
      }
      Unit
    }

    else -> (owner as AnimationTimeline).run {
      (p1 as S_2.b_2).run {
        a = AnimationTimeline.frameToMillis(0, 15)
        a(AnimationTimeline.frameToMillis(0, 10), 0.9f).b = C_2.b
        a(AnimationTimeline.frameToMillis(0, 11), 1.05f).b = C_2.a
      }
    }
  }
}
