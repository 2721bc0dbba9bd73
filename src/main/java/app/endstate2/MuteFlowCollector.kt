/*
 * Applies each emitted mute flag to a shared MediaPlayer reference by setting the player's volume.
 */
package app.endstate2

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class MuteFlowCollector(
    private val playerRef: Ref.ObjectRef<MediaPlayer?>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The reference is read on every emission, so a null player skips that value. true sets
        // both channels to 0 and false sets them to 1.
        playerRef.element?.apply {
            val targetVolume = if (value) 0f else 1f
            setVolume(targetVolume, targetVolume)
        }
    }
}
