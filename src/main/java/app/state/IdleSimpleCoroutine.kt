/*
 * Hands IdleSimpleAnimator(state) to CoroutineLauncher.runOn with Dispatchers.Main as its context.
 */
package app.state

import app.install.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

private suspend fun idleSimpleCoroutine(
  state: AnimationState
) {
  CoroutineLauncher.runOn(
    context = Dispatchers.Main,
  ) {
    IdleSimpleAnimator(state)
  }
}
