/*
 * Holds two callback bodies in one Function1, with kind choosing the body and deciding how
 * callback and factory are cast. Kind 0 first tells the Paywall screen to continue and then
 * forwards the PaywallEvent to callback. Any other kind launches callback in the CoroutineScope
 * only when the loading animation reaches KojiOut.
 */
package app.endstate

import components.LessonLoadingKoji
import app.paywall.PaywallEvent
import endstate2.EndstateScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several lambdas merged into one class; [kind] picks the body that runs.
internal class DispatchLambda(private val kind: Int, val callback: Function<*>, private val factory: Any) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val outer = factory as EndstateScreen.Paywall
                val fn = callback as Function1<PaywallEvent, Unit>
                val event = p1 as PaywallEvent
                // onContinue runs before the event is forwarded, so the screen's own continue step
                // always comes first.
                outer.onContinue()
                fn(event)
            }

            else -> {
                val scope = factory as CoroutineScope
                val onKojiOut = callback as (() -> Unit)
                // Every AnimationState other than KojiOut is ignored.
                when (p1 as LessonLoadingKoji.AnimationState) {
                    LessonLoadingKoji.AnimationState.KojiOut -> scope.launch { onKojiOut() }
                    else -> {}
                }
            }
        }
    }
}
