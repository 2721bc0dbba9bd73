/*
 * Two-step continuation state machine with an explicit ComposeOwner context: the first
 * invokeSuspend calls the block with the receiver and itself, the second returns the result it is
 * resumed with.
 */
package coroutines2

import results.throwOnFailure
import coroutines.ComposeOwner
import coroutines.Continuation
import kotlin.jvm.functions.Function2
import coroutine.internal.ContinuationImpl

internal class ContextReceiverBlockContinuation(
    completion: Continuation<Any?>,
    context: ComposeOwner,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Continuation<*>
): ContinuationImpl(completion, context) {
    /**
     * 0 before the block runs, 1 while awaiting its result, 2 once finished; any further call
     * throws IllegalStateException.
     */
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                // The block gets this object as its continuation, so a later invokeSuspend call
                // takes the label 1 branch.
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
