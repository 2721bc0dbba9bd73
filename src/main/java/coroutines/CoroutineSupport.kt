/*
 * Starts a suspend block on a ServerPickerViewModel receiver without interception, so it runs in
 * the caller's thread until it first suspends. A suspension is passed straight back as
 * COROUTINE_SUSPENDED. A returned value or thrown error is offered to scope.makeCompletingOnce,
 * and the state that comes back decides whether the caller waits, gets a value or sees an
 * exception. newConfigurator only wraps a Configuration.
 */
package coroutines

import config.Configuration
import config.Configurator
import jobs.CompletedExceptionally
import jobs.Markers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import serverpicker.ServerPickerViewModel

class CoroutineSupport {

    fun newConfigurator(configuration: Configuration): Configurator =
        Configurator(configuration)

    companion object {
        // scope is passed as the completion continuation, so it receives the block's final outcome
        // if the block suspends.
        public fun <T> executeAndResume(
            scope: ServerPickerViewModel,
            shouldThrowTimeoutException: Boolean,
            receiver: ServerPickerViewModel,
            block: suspend ServerPickerViewModel.() -> T
        ): Any? {
            val result = try {
                block.startCoroutineUninterceptedOrReturn(receiver, scope)
            } catch (e: DispatchException) {
                // A DispatchException is the one throwable not folded into result: the Throwable
                // in e.a is recorded through makeCompleting and rethrown at once, skipping every
                // later step.
                val cause = e.a
                scope.makeCompleting(CompletedExceptionally(cause, false))
                throw cause
            } catch (e: Throwable) {
                // Every other throwable becomes a CompletedExceptionally value and goes through
                // makeCompletingOnce like a normal result.
                CompletedExceptionally(e, false)
            }
            return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
            else {
                val state = scope.makeCompletingOnce(result)
                when {
                    // Wait for completion
                    state === Markers.UNDECIDED ->
                        COROUTINE_SUSPENDED
                    else -> {
                        // Runs only once a final state exists, before that state is unwrapped or
                        // its cause thrown.
                        scope.afterCompletionUndispatched()
                        when {
                            // Unwrap state
                            state is CompletedExceptionally -> {
                                val cause = state.cause
                                // A timeout raised by this scope itself is only rethrown when requested.
                                if (!shouldThrowTimeoutException &&
                                    cause is TimeoutCancellationException && cause.a === scope
                                ) {
                                    // Here result, not state, is used: if the block returned 5 but
                                    // the scope holds its own timeout, 5 is returned; if the block
                                    // threw, its own cause is rethrown.
                                    if (result is CompletedExceptionally) throw result.cause
                                    result
                                } else {
                                    // Covers every other exceptional state, including a scope
                                    // timeout when shouldThrowTimeoutException is true.
                                    throw cause
                                }
                            }
                            else -> Markers.unwrap(state)
                        }
                    }
                }
            }
        }
    }
}
