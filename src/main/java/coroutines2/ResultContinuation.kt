/*
 * Stateless pass-through continuation: each result goes through throwOnFailure and is returned as
 * is.
 */
package coroutines2

import results.throwOnFailure
import coroutines.Continuation
import coroutine.internal.RestrictedContinuationImpl

internal class ResultContinuation(
    completion: Continuation<Any>
) : RestrictedContinuationImpl(completion) {

    override fun invokeSuspend(result: Any?): Any? {
        result.throwOnFailure()
        return result
    }
}
