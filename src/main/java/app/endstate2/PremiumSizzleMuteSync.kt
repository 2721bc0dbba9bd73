/*
 * Keeps a MediaPlayer's volume in step with a Compose mute state until the calling coroutine is
 * cancelled.
 */
package app.endstate2

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

suspend fun PremiumSizzleMuteSync(
    mutedState: MutableState<Boolean>,
    playerRef: Ref.ObjectRef<MediaPlayer?>,
) {
    // snapshotFlow emits the current value and then each change, so collect never completes on its
    // own.
    snapshotFlow { mutedState.value }
        .collect(MuteFlowCollector(playerRef))
}
