package app.ui

import app.state.BounceEasing
import app.state.KojiAnimationScope
import app.keyframes.KeyframeSetup
import app.ui.extensions.NavigationKt
import app.navigation.destinations.MiveRoScreenDestination
import app.navigation.destinations.EndstateScreenDestination
import app.navigation.destinations.LessonScreenDestination
import app.navigation.destinations.NuxScreenDestination
import app.navigation.destinations.PostCheckoutScreenDestination
import y.C_2
import y.S_2

class RouteVisibilityLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val destination = target as ha.n_2
                val requested = value as Boolean?
                val visible: Boolean
                // Some destinations follow the requested flag; a fixed set always hides the bar.
                if (NavigationKt.hasOptionalBottomBar(destination)) {
                    visible = requested ?: true
                } else if (destination == MiveRoScreenDestination ||
                    destination == LessonScreenDestination ||
                    destination == EndstateScreenDestination ||
                    destination == NuxScreenDestination ||
                    destination == PostCheckoutScreenDestination
                ) {
                    visible = false
                } else {
                    visible = true
                }
                return visible
            }
            else -> {
                val coroutineScope = target as KojiAnimationScope
                @Suppress("UNCHECKED_CAST")
                val builder = value as S_2.b_2<Float>
                builder.a = KeyframeSetup.duration(builder, "\$this\$animateAsync", coroutineScope, 0, 12)
                // Same 12-frame layout as the other animation, starting near -44 and settling at
                // the end.
                val start: Float = -44.06f
                builder.a(0, start)
                builder.a(KojiAnimationScope.frameTime(0, 4), start).b = C_2.c
                val last = BounceEasing.setKeyframeAndReturn(0, 10, builder,
                    BounceEasing.setKeyframeAndReturn(0, 9, builder,
                    BounceEasing.setKeyframeAndReturn(0, 8, builder,
                    BounceEasing.setKeyframeAndReturn(0, 7, builder, BounceEasing.setKeyframeAndReturn(0, 6, builder, BounceEasing.setKeyframeAndReturn(0, 5, builder, -48.13f, -45.0f), -32.9f), -19.77f),
                    -10.94f), -2.1f), 3.73f)
                builder.a(KojiAnimationScope.frameTime(0, 11), last).b = C_2.b
                return Unit
            }
        }
    }
}
