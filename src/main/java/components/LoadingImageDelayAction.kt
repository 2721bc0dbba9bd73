/*
 * Waits 667 ms in the given coroutine scope, then calls `onFinished`.
 */
package components

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class LoadingImageDelayAction(private val onFinished: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during the delay, `onFinished` is never called.
        delay(667)
        onFinished()
    }
}
