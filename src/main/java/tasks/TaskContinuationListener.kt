/*
 * Completes a suspended coroutine from a Play Services Task once the task finishes, mapping
 * failure, cancellation and success onto the continuation.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskContinuationListener<TResult : Any?>(
        val continuation: CancellableContinuation<TResult>) : OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        // resumeWithException returns Unit, not null, so the run block executes only when there is
        // no exception; the exception is checked first because reading task.result on a failed
        // task throws.
        task.exception?.let { throwable -> continuation.resumeWithException(throwable) } ?: run {
            if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result)
            }
        }
    }
}
