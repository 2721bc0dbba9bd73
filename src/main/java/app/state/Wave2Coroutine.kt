/*
 * Eases j, m, k and six fields of state.b toward fixed targets, lasting at least two seconds.
 */
package app.state

import kotlinx.coroutines.CoroutineScope

/**
 * If the jobs finish after 1500 ms, runWithDelay waits another 500 ms to reach 2000.
 */
internal suspend fun CoroutineScope.wave2Coroutine(
  state: AnimationState
) = runWithDelay(state, 2000) {
  animateAsync(state.j, -0.07f, easeInOutQuad)
  animateAsync(state.m, 0f, easeInOutQuad)
  animateAsync(state.k, -2.7f, easeInOutQuad)
  with(state.b) {
    animateAsync(b, 0.42f, easeInOutQuad)
    animateAsync(c, -0.57f, easeInOutQuad)
    animateAsync(h, 0.9f, easeInOutQuad)
    animateAsync(g, 0.1f, easeInOutQuad)
    animateAsync(d, -0.18f, easeInOutQuad)
    animateAsync(e, 0.11f, easeInOutQuad)
  }
}
