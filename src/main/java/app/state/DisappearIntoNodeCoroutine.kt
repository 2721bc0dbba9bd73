/*
 * Passes Dispatchers.Main and a block creating DisappearIntoNodeContinuation from state to
 * CoroutineLauncher.runOn.
 */
package app.state

import app.install.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

internal suspend fun disappearIntoNodeCoroutine(
  state: AnimationState
) {
  CoroutineLauncher.runOn(
    context = Dispatchers.Main,
  ) {
    DisappearIntoNodeContinuation(state)
  }
}
