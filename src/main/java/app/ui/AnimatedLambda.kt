/*
 * One Function1 class serving three lambda bodies, chosen by kind, each reading its captured value
 * from target. Kind 0 tests whether the argument is the very Selection instance that the target's
 * getValue returns. Kind 1 fills a float keyframe builder. Any other kind applies a value read
 * from target to the argument.
 */
package app.ui

import app.state.BounceEasing
import app.state.KojiAnimationScope
import app.deeplink.Selection
import app.keyframes.KeyframeSetup
import e0.M_2
import e0.i0_2
import x0.Z_2
import y.C_2
import y.S_2

class AnimatedLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val subscriber = target as i0_2<*>
                val selection = value as Selection
                // This is a reference comparison, so an equal but distinct Selection gives false.
                return selection === subscriber.getValue()
            }
            1 -> {
                val coroutineScope = target as KojiAnimationScope
                @Suppress("UNCHECKED_CAST")
                val builder = value as S_2.b_2<Float>
                // The builder's duration comes from KeyframeSetup.duration with 0 and 12. The same
                // start value of -2.1 is then given at time 0 and at frameTime(0, 4).
                builder.a = KeyframeSetup.duration(builder, "\$this\$animateAsync", coroutineScope, 0, 12)
                val start: Float = -2.1f
                builder.a(0, start)
                builder.a(KojiAnimationScope.frameTime(0, 4), start).b = C_2.c
                // The calls nest, so each setKeyframeAndReturn receives the previous call's result
                // as its fourth argument. The run goes from frame 5 (-4.78, -17.1) through frame
                // 10 (-49.64), and the frame-10 result is used at frame 11.
                val last = BounceEasing.setKeyframeAndReturn(0, 10, builder,
                    BounceEasing.setKeyframeAndReturn(0, 9, builder,
                    BounceEasing.setKeyframeAndReturn(0, 8, builder,
                    BounceEasing.setKeyframeAndReturn(0, 7, builder, BounceEasing.setKeyframeAndReturn(0, 6, builder, BounceEasing.setKeyframeAndReturn(0, 5, builder, -4.78f, -17.1f), -28.45f), -38.56f), -48.0f),
                    -50.68f), -49.64f)
                builder.a(KojiAnimationScope.frameTime(0, 11), last).b = C_2.b
                return Unit
            }
            else -> {
                val alpha = target as M_2
                val scope = value as Z_2
                // alpha.a() is read once, so i, e and d all receive the same value.
                val alphaValue = alpha.a()
                scope.i(alphaValue)
                scope.e(alphaValue)
                // The low 32 bits of b() are read as a float x, and d receives (x * alpha - x) /
                // 2. For x = 100 and alpha = 0.5 that is (50 - 100) / 2 = -25.
                scope.d((Float.fromBits((scope.b() and 0xffffffffL).toInt()) * alphaValue - Float.fromBits((scope.b() and 0xffffffffL).toInt())) / 2)
                return Unit
            }
        }
    }
}
