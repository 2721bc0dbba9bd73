/*
 * Function1 class with two bodies, chosen by kind. Kind 0 decides whether the bottom bar is
 * visible for a captured destination, given an optional requested flag. Any other kind fills a
 * float KeyframesSpec config over FrameTiming frames: a held start value, eased keyframes at
 * frames 4 and 11, and a chained run of values for frames 5 to 10.
 */
package app.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import app.animation.FrameTiming
import app.state.BounceEasing
import app.ui.extensions.hasOptionalBottomBar
import app.navigation.destinations.MiveRoScreenDestination
import app.navigation.destinations.EndstateScreenDestination
import app.navigation.destinations.LessonScreenDestination
import app.navigation.destinations.NuxScreenDestination
import app.navigation.destinations.PostCheckoutScreenDestination
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

class RouteVisibilityLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val destination = target as TypedDestinationSpec<*>
                val requested = value as Boolean?
                val visible: Boolean
                // Some destinations follow the requested flag; a fixed set always hides the bar.
                if (hasOptionalBottomBar(destination)) {
                    // A null request counts as visible, so destinations with an optional bar show
                    // it by default.
                    visible = requested ?: true
                } else if (destination == MiveRoScreenDestination ||
                    destination == LessonScreenDestination ||
                    destination == EndstateScreenDestination ||
                    destination == NuxScreenDestination ||
                    destination == PostCheckoutScreenDestination
                ) {
                    // The five listed destinations hide the bar whatever is requested. For
                    // example, requested = true on LessonScreenDestination still gives false,
                    // unless hasOptionalBottomBar matched it first.
                    visible = false
                } else {
                    // Every other destination shows the bar and ignores the request.
                    visible = true
                }
                return visible
            }
            else -> {
                val coroutineScope = target as FrameTiming
                @Suppress("UNCHECKED_CAST")
                val builder = value as KeyframesSpec.KeyframesSpecConfig<Float>
                // The total duration and the keyframe times set directly here both come from
                // FrameTiming.frameTime.
                builder.durationMillis = FrameTiming.frameTime(0, 12)
                val start: Float = -44.06f
                with(builder) { start at 0 }
                // start is placed at both 0 and frame 4, so the value holds at -44.06 before the
                // run begins; FastOutLinearInEasing applies from frame 4.
                with(builder) { start at FrameTiming.frameTime(0, 4) using FastOutLinearInEasing }
                // Each nested setKeyframeAndReturn call receives the previous call's result as its
                // fourth argument. The run starts at frame 5 with -48.13 and -45.0, and the
                // frame-10 result becomes last.
                val last = BounceEasing.setKeyframeAndReturn(0, 10, builder,
                    BounceEasing.setKeyframeAndReturn(0, 9, builder,
                    BounceEasing.setKeyframeAndReturn(0, 8, builder,
                    BounceEasing.setKeyframeAndReturn(0, 7, builder, BounceEasing.setKeyframeAndReturn(0, 6, builder, BounceEasing.setKeyframeAndReturn(0, 5, builder, -48.13f, -45.0f), -32.9f), -19.77f),
                    -10.94f), -2.1f), 3.73f)
                with(builder) { last at FrameTiming.frameTime(0, 11) using LinearOutSlowInEasing }
                return Unit
            }
        }
    }
}
