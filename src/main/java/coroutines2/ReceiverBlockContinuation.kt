/*
 * Same two-step state machine as the context variant, but built on RestrictedContinuationImpl with
 * only a completion: the first call invokes the block with the receiver and itself.
 */
package coroutines2

import results.throwOnFailure
import coroutines.Continuation
import kotlin.jvm.functions.Function2
import coroutine.internal.RestrictedContinuationImpl

internal class ReceiverBlockContinuation(
    completion: Continuation<Any?>,
    private val receiver: Continuation<*>,
    private val block: Function2<Any?, Continuation<Any?>, Any?>
): RestrictedContinuationImpl(completion) {
    /**
     * Goes from 0 to 1 on the first call and from 1 to 2 on resumption; a third call throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.throwOnFailure()
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
