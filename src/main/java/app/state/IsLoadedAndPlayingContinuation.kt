/*
 * Holds the saved state of a suspended controller.isLoadedAndPlaying call. On resume it stores the
 * result, sets label's sign bit and calls isLoadedAndPlaying again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import kotlin.coroutines.jvm.internal.ContinuationImpl

class IsLoadedAndPlayingContinuation(
    val controller: RiveStateController,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var loaded: Boolean? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return controller.isLoadedAndPlaying(this)
    }
}
