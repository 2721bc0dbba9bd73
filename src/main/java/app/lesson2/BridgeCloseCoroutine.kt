/*
 * A suspend block that, once launched, passes the stored bridge navigation to the listener's
 * close; the scope argument is not read.
 */
package app.lesson2

import kotlinx.coroutines.CoroutineScope
import nativebridge.BridgeNavigation

internal class BridgeCloseCoroutine(
    private val bridgeListener: LessonScreen.BridgeListener,
    private val navigation: BridgeNavigation,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bridgeListener.close(navigation)
    }
}
