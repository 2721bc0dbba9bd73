/*
 * Hands IdleNotificationPointAnimator(state) to CoroutineLauncher.runOn, giving Dispatchers.Main
 * as the context argument.
 */
package app.state

import app.install.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

internal suspend fun idleNotificationPointCoroutine(
  state: AnimationState
) {
  CoroutineLauncher.runOn(
    context = Dispatchers.Main,
  ) {
    IdleNotificationPointAnimator(state)
  }
}
