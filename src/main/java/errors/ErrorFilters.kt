package errors

import app.util.isCancellation
import java.io.IOException

/**
 * Sorts a failed upload: expected when the device is offline or the connection dropped or timed out
 * (an IOException), ignored when its coroutine was cancelled. Neither needs a report.
 */
object ErrorFilters {
    fun isExpected(error: Throwable): Boolean = error is IOException

    fun isIgnored(error: Throwable): Boolean = error.isCancellation()
}
