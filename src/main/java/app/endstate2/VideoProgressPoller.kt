/*
 * Polls a VideoView every 100ms while the scope is active and writes its playback fraction into a
 * Compose float state.
 */
package app.endstate2

import android.widget.VideoView
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun VideoProgressPoller(
    scope: CoroutineScope,
    videoView: VideoView,
    progressState: MutableFloatState,
) {
    while (scope.isActive) {
        // Position is divided by duration as floats, so 2500ms of 10000ms gives 0.25.
        progressState.floatValue =
            videoView.currentPosition.toFloat() / videoView.duration.toFloat()

        delay(100L)
    }
}
