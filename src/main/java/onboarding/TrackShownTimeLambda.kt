/*
 * Kind 0 runs the captured function. Any other kind records the given OffsetDateTime through the
 * EndstateProvider.
 */
package onboarding

import endstate2.EndstateProvider
import java.time.OffsetDateTime
import kotlinx.coroutines.launch

internal class TrackShownTimeLambda(private val kind: Int, private val captured: Any) : Function1<Any?, Unit> {
    override operator fun invoke(argument: Any?) {
        when (kind) {
            0 -> (captured as () -> Unit)()
            else -> {
                val provider = captured as EndstateProvider
                val shownTime = argument as OffsetDateTime
                // The call returns at once, and the time is recorded later in a coroutine launched
                // in the provider's own scope.
                provider.coroutineScope.launch { provider.recordShownTime(shownTime) }
            }
        }
    }
}
