package app.state

import app.install.awaitJobs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Runs [block] on a new [AnimationScope], awaits the jobs it started,
 * then waits out what is left of [delay], counted from the start.
 */
internal suspend fun CoroutineScope.runWithDelay(
  state: AnimationState,
  delay: Long,
  block: suspend AnimationScope.() -> Unit
) {
  // The start time is taken before the block runs, so time spent animating counts against the
  // delay.
  val startTime = System.currentTimeMillis()
  AnimationScope(state, this).run {
    block()
    /* Await the jobs started by the block */
    pendingJobs.awaitJobs()
  }
  // If the animations took longer than the delay, the argument is zero or negative and delay
  // returns at once, so no extra wait is added.
  delay(delay - (System.currentTimeMillis() - startTime))
}

/* Animates the nodes of the state to their target values */
internal fun AnimationScope.animateNodes(state: AnimationState) {
  // The e value of c is animated first, alongside the per-node values below; all run concurrently
  // and are awaited by the caller.
  animateAsync(state.c.e, 0f, easeOutQuad)
  with(state.c) {
    animateAsync(a.a, -17.9f, easeOutQuad)
    animateAsync(a.b, 1.24f, easeOutQuad)

    animateAsync(b.a, 0.43f, easeOutQuad)
    animateAsync(b.b, -19.07f, easeOutQuad)

    animateAsync(c.a, 18.77f, easeOutQuad)
    animateAsync(c.b, -0.5f, easeOutQuad)

    animateAsync(d.a, 0.5f, easeOutQuad)
    animateAsync(d.b, 18.66f, easeOutQuad)

    // Every node's c value shares the same target of 30.
    animateAsync(a.c, 30f, easeOutQuad)
    animateAsync(b.c, 30f, easeOutQuad)
    animateAsync(c.c, 30f, easeOutQuad)
    animateAsync(d.c, 30f, easeOutQuad)
  }
}
