package util

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Emits this flow's values until [timeout] has passed; if it ends by the timeout, emits [default] last.
 */
fun <T> Flow<T>.withTimeoutOrElse(timeout: Duration, default: T): Flow<T> = flow {
    val completed = withTimeoutOrNull(timeout) {
        collect { emit(it) }
        true
    }
    if (completed == null) emit(default)
}
