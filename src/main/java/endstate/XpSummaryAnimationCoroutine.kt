/*
 * Steps xpState through a reward's XP details after a 500 ms start delay. Completion XP comes
 * first if positive, then each bonus entry, and each is shown for 1800 ms.
 */
package endstate

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import endstate2.XpDetail
import endstate2.XpReward

class XpSummaryAnimationCoroutine(
    private val reward: XpReward,
    private val skipAnimation: Boolean,
    private val xpState: MutableState<XpDetail?>,
    val title: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val earned = reward as? XpReward.Earned
        val bonusXp = earned?.bonusXp ?: emptyList()
        // Skipping jumps straight to the end state: the last bonus entry, else a positive
        // completion amount, else null.
        if (skipAnimation) {
            val skippedXp = earned?.completionXp
            xpState.value = bonusXp.lastOrNull()
                ?: if (skippedXp != null && skippedXp > 0) XpDetail(title, skippedXp, skippedXp) else null
            return
        }
        delay(500L)
        val completionXp = earned?.completionXp
        if (completionXp != null && completionXp > 0) {
            xpState.value = XpDetail(title, completionXp, completionXp)
            delay(1800L)
        }
        // For example, completion XP of 20 and two bonuses take 500 + 3 × 1800 = 5900 ms. A
        // non-Earned reward only waits 500 ms.
        for (index in bonusXp.indices) {
            xpState.value = bonusXp[index]
            delay(1800L)
        }
    }
}
