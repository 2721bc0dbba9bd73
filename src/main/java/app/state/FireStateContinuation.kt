/*
 * Keeps the locals of controller.fireState across its suspensions, and the file-level suppression
 * lets this class extend the stdlib's internal ContinuationImpl. On resume, invokeSuspend stores
 * the result, flags label and calls fireState again with this object as its continuation, so the
 * saved fields are the only state carried between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import app.rive.runtime.kotlin.RiveAnimationView
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FireStateContinuation(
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
    var self: FireStateContinuation? = null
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
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the low bits. For example,
        // a label of 2 becomes -2147483646.
        this.label = this.label or Integer.MIN_VALUE
        return controller.fireState(null, null, this)
    }
}
