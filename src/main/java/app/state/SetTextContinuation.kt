/*
 * Saves stateName, previousState and isPlaying while controller.setText is suspended. On resume it
 * keeps the result, sets label's sign bit and passes itself back into setText.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SetTextContinuation(
    val controller: RiveStateController,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var stateName: String? = null
    var previousState: String? = null
    var isPlaying: Boolean? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return controller.setText(null, null, this)
    }
}
