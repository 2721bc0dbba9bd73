/*
 * Takes an AnimationState, ignores it and returns without doing anything.
 */
package app.state

private fun noneCoroutine(
  @Suppress("UNUSED_PARAMETER") state: AnimationState
) {}
