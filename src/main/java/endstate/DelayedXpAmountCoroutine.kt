/*
 * Copies the current running XP total into xpAmount. This happens at once when animation is
 * skipped; otherwise it waits 1700 ms, and only if the two values differ.
 */
package endstate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import endstate2.XpDetail

class DelayedXpAmountCoroutine(
    private val xpState: State<XpDetail?>,
    private val skipAnimation: Boolean,
    private val xpAmount: MutableState<Int?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The total is read before the wait, so a change during the delay is not picked up.
        val runningTotal = xpState.value?.runningTotal
        if (skipAnimation) {
            xpAmount.value = runningTotal
        } else if (runningTotal != xpAmount.value) {
            delay(1700L)
            xpAmount.value = runningTotal
        }
    }
}
