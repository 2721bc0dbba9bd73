/*
 * A Function0 whose kind chooses the action. Kind 0 records a NuxGoal push-note event, runs the
 * payload as a Function0<Unit> and returns Unit. Any other kind passes the payload to Braze.p as a
 * BrazeConfig and returns that result.
 */
package onboarding

import com.braze.Braze
import com.braze.configuration.BrazeConfig
import analytics.extensions.PushNoteTracker
import analytics.extensions.PushNoteTracker.EventContext

internal class PushNoteAction(
    private val payload: Any,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val runnable = payload as Function0<Unit>
                PushNoteTracker.trackPushNoteHandling(
                    context = EventContext.NuxGoal,
                )
                runnable()
                Unit
            }
            else -> {
                Braze.p(payload as BrazeConfig)
            }
        }
    }
}
