/*
 * A suspend block that, once launched, passes the end-state slugs given at construction to the
 * bridge listener's showEndstate.
 */
package app.lesson2

import kotlinx.coroutines.CoroutineScope
import nativebridge.EndstateSlugs

internal class BridgeShowEndstateCoroutine(
    private val bridgeListener: LessonScreen.BridgeListener,
    private val endState: EndstateSlugs,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bridgeListener.showEndstate(endState)
    }
}
