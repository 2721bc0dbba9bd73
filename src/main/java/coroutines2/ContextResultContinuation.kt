/*
 * Stateless continuation with an explicit context: each call runs throwOnFailure on the result and
 * returns it unchanged.
 */
package coroutines2

import results.throwOnFailure
import coroutines.ComposeOwner
import coroutines.Continuation
import coroutine.internal.ContinuationImpl

internal class ContextResultContinuation(
    completion: Continuation<Any>,
    context: ComposeOwner
): ContinuationImpl(completion, context) {

    override fun invokeSuspend(result: Any?): Any? {
        result.throwOnFailure()
        return result
    }
}
