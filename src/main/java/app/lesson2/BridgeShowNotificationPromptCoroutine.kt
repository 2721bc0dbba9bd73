/*
 * A suspend block, launched on the main dispatcher by LaunchBridgeCoroutine, that asks the
 * listener to show the notification prompt.
 */
package app.lesson2

import kotlinx.coroutines.CoroutineScope

internal class BridgeShowNotificationPromptCoroutine(
    private val bridgeListener: LessonScreen.BridgeListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bridgeListener.showNotificationPrompt()
    }
}
