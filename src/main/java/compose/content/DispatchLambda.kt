/*
 * One function object with two uses chosen by kind. With kind 0 it maps a numeric index to target
 * applied to that element of the source list. With any other kind it takes a nullable throwable
 * and stops the target worker when that throwable is a WorkerStoppedException. It then cancels the
 * source future without interrupting it and returns Unit.
 */
package compose.content

import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException
import java.util.concurrent.Future

class DispatchLambda(val kind: Int, val target: Any?, val source: Any?) :
    (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                val index = (value as Number).toInt()
                return (this.target as (Any?) -> Any?).invoke((this.source as List<*>).get(index = index))
            }

            else -> {
                val error = value as Throwable?
                if (error is WorkerStoppedException) {
                    val worker = this.target as ListenableWorker
                    // Stops the worker with the reason while none is set yet (stop also calls onStopped).
                    worker.stop(error.reason)
                }

                (this.source as Future<*>).cancel(false)
                return Unit
            }
        }
    }
}
