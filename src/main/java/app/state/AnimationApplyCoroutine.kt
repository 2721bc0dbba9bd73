/*
 * Suspends while the owner transitions to the given animation state.
 */
package app.state

internal suspend fun animationApply(
  owner: KojiNodeState,
  argument: AnimationState,
) {
  return owner.transition(argument)
}
