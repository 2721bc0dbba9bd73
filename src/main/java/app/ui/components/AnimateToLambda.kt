/*
 * Runs one of three callbacks, chosen by kind: 0 copies an animation's current value into a state,
 * 1 sets l on a cache, and any other kind fills a keyframe spec.
 */
package app.ui.components

import a0.t4_2
import app.ui.animation.FrameTimeline
import java.io.IOException
import y.C_2
import y.S_2
import y.k_2

class AnimateToLambda(
    val receiver: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val state = receiver as t4_2
                state.c(((p1 as k_2).e.value as Number).toFloat())
            }
            1 -> {
                val cache = receiver as I3.b_2
                // For kind 1 the argument must be an IOException; anything else fails this cast
                // before l is set.
                p1 as IOException
                cache.l = true
            }
            else -> {
                val animator = receiver as FrameTimeline
                val keyframes = p1 as S_2.b_2
                // The keyframe field a gets frameTime(1, 14). The value is 1 at time 0 and at
                // frameTime(1, 8), and 0 at frameTime(1, 9) and at frameTime(1, 13). C_2.d is
                // attached to the frame-8 and frame-13 keys.
                keyframes.a = animator.frameTime(1, 14)
                val one = 1.0f
                keyframes.a(0, one)
                val easing = C_2.d
                keyframes.a(animator.frameTime(1, 8), one).b = easing
                val zero = 0.0f
                keyframes.a(animator.frameTime(1, 9), zero)
                keyframes.a(animator.frameTime(1, 13), zero).b = easing
            }
        }
    }
}
