/*
 * Passes Dispatchers.Main and a block building AppearDisappearIntoNodeAnimator from state to
 * CoroutineLauncher.runOn.
 */
package app.state

import app.install.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

internal suspend fun appearDisappearIntoNodeCoroutine(state: AnimationState) {
  CoroutineLauncher.runOn(
    context = Dispatchers.Main,
  ) {
    AppearDisappearIntoNodeAnimator(state)
  }
}
