/*
 * Carries the locals of the Boolean overload of controller.setState between suspensions, including
 * names, views, counters, timestamps and value. It extends the internal ContinuationImpl under the
 * file-level suppression. Resuming stores the result, flags label and re-enters setState with this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import app.rive.runtime.kotlin.RiveAnimationView
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SetStateWithBooleanContinuation(
    val controller: RiveStateController,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var stateName: String? = null
    var previousState: String? = null
    var isPlaying: Boolean? = null
    var primaryView: RiveAnimationView? = null
    var secondaryView: RiveAnimationView? = null
    var primaryName: String? = null
    var secondaryName: String? = null
    var self: SetStateWithBooleanContinuation? = null
    var value = false
    var savedIndex = 0
    var stepIndex = 0
    var retryCount = 0
    var durationIndex = 0
    var frameIndex = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is added, so the step in the low bits survives. For example, a label
        // of 1 becomes -2147483647.
        label = label or Integer.MIN_VALUE
        return controller.setState(null, null, false, this)
    }
}
