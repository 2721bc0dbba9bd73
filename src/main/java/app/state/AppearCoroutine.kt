/*
 * Hands AppearAnimator(state) to CoroutineLauncher.runOn with Dispatchers.Main as its context.
 */
package app.state

import app.install.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

internal suspend fun appearCoroutine(
  state: AnimationState
) {
  CoroutineLauncher.runOn(
    context = Dispatchers.Main,
  ) {
    AppearAnimator(state)
  }
}
