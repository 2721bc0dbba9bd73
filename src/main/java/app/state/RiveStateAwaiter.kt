/*
 * Saves the locals of RiveStateController.awaitAnyState across suspensions: start time, timeout,
 * poll interval, awaited state, a resume flag and the suspension label. When the coroutine
 * resumes, invokeSuspend stores the result, marks the label and re-enters awaitAnyState with this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RiveStateAwaiter(
    private val controller: RiveStateController,
    continuation: Continuation<*>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {

    private var label = 0

    private var startMillis = 0L
    private var timeoutMillis = 0L
    private var pollIntervalMillis = 0L

    private var pendingState: RiveStateController.RiveState? = null
    private var pendingResume: AtomicBoolean? = null
    private var result: Result<Any?>? = null

    var startedAtMillis: Long
        get() = startMillis
        set(value) {
            startMillis = value
        }

    var timeout: Long
        get() = timeoutMillis
        set(value) {
            timeoutMillis = value
        }

    var pollInterval: Long
        get() = pollIntervalMillis
        set(value) {
            pollIntervalMillis = value
        }

    var resumeContinuation: AtomicBoolean?
        get() = pendingResume
        set(value) {
            pendingResume = value
        }

    var state: RiveStateController.RiveState?
        get() = pendingState
        set(value) {
            pendingState = value
        }

    var resumeLabel: Int
        get() = label
        set(value) {
            label = value
        }

    /**
     * Only invokeSuspend sets this, to the value or exception the coroutine resumed with.
     */
    val resumeResult: Result<Any?>?
        get() = result

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the continuation as resumed so awaitAnyState continues from its saved label.
        label = label or Int.MIN_VALUE
        // Whatever awaitAnyState returns, including the suspension marker, passes straight back to
        // the coroutine machinery.
        return controller.awaitAnyState(null, null, 0L, this)
    }
}
