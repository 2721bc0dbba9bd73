/*
 * Invokes the given AnimationState on Dispatchers.Default and suspends the caller until it
 * finishes; the animated flag picks the branch.
 */
package app.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmInline
value class IdleAnimation(
    private val animated: Boolean,
) {
    suspend operator fun invoke(
        animState: AnimationState
    ) = if (animated)
        withContext(Dispatchers.Default) { animState.invoke() }
    else
        withContext(Dispatchers.Default) { animState() }
}
