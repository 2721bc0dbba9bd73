/*
 * A suspending function object that ignores its CoroutineScope and calls onInvoke only when
 * condition is true.
 */
package onboarding

import kotlinx.coroutines.CoroutineScope

private class ConditionalInvokeCoroutine(
    private val condition: Boolean,
    private val onInvoke: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (condition) {
            onInvoke()
        }
    }
}
