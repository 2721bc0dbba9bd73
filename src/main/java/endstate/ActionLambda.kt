/*
 * Acts as a plain no-argument action whose behaviour depends on kind and on what its three untyped
 * slots hold, cast anew on every call.
 */
package endstate

import androidx.compose.runtime.State
import experiments.Experiment
import endstate2.EndstateProvider
import endstate2.XpDetail

// Holds two actions; kind selects which one runs
class ActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val detail = first as State<XpDetail?>
                val shownAmount = second as State<Int?>
                val action = third as () -> Unit
                // A null detail and a null shown amount compare equal, so the action also runs in
                // that case.
                if (detail.value?.runningTotal == shownAmount.value) {
                    action.invoke()
                }
            }
            else -> {
                val callback = first as V4.D0_2
                val provider = second as EndstateProvider
                val experiment = third as Experiment
                // The callback runs before the experiment is passed to the provider's experiment
                // log.
                callback.invoke()
                provider.experimentLog.e(experiment)
            }
        }
    }
}
