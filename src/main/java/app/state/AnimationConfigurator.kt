/*
 * One callback whose action depends on kind, and it returns Unit either way. With kind 0 it sets
 * fields on the config passed as the argument. With any other kind it sets the MutableState held
 * in target to Playback.State.Idle when the argument is Playback.Status.Idle and leaves the state
 * alone for any other status.
 */
package app.state

import androidx.compose.runtime.MutableState
import playback.Playback

class AnimationConfigurator(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val config = argument as y.S_2.b_2
                config.a = KojiAnimationScope.frameToMillis(0, 9)
                config.a(KojiAnimationScope.frameToMillis(0, 3), 13.93f).b = y.C_2.a
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = target as MutableState<Any?>
                val status = argument as Playback.Status
                when (status) {
                    Playback.Status.Idle -> state.value = Playback.State.Idle
                    else -> {}
                }
            }
        }
        return Unit
    }
}
