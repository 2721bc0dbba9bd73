/*
 * Makes four CoroutineLauncher.runOn calls on Dispatchers.Main, one after another: WormholeStart,
 * WaveAnimationLambda, wave2Coroutine, then IdleWaveCoroutine, each given the same state.
 */
package app.state

import app.install.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

private suspend fun appearWormholeCoroutine(
  state: AnimationState
) {
  CoroutineLauncher.runOn(Dispatchers.Main) {
    WormholeStart(state)
  }
  CoroutineLauncher.runOn(Dispatchers.Main) {
    WaveAnimationLambda(state)
  }
  CoroutineLauncher.runOn(Dispatchers.Main) {
    wave2Coroutine(state)
  }
  CoroutineLauncher.runOn(Dispatchers.Main) {
    IdleWaveCoroutine(state)
  }
}
