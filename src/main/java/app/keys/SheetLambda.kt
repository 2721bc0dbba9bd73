/*
 * Adapts two callbacks chosen by kind: layer alpha from sheet content, or fade keyframes timed by
 * FrameTiming.
 */
package app.keys

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.content.ContentKeysState.ContentKeysSheetContent
import app.animation.FrameTiming
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * Kind 0 dims the graphics layer when the content has no keys left; other kinds build the fade keyframes.
 */
class SheetLambda(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // With content.kind 3 the alpha stays 1f, while a kind of 0 or below dims it to
                // 0.3f.
                val content = target as ContentKeysSheetContent
                (p1 as GraphicsLayerScope).alpha =
                    if (content.kind > 0) 1f else 0.3f
            }
            else -> {
                val scope = target as FrameTiming
                (p1 as KeyframesSpec.KeyframesSpecConfig<Float>).run {
                    durationMillis = scope.time(1, 1)
                    // Each easing covers the segment after its keyframe: the value rises from 0 to
                    // 1 with FastOutSlowIn, holds at 1, then FastOutLinearIn runs to the end.
                    0.0f at scope.time(0, 2) using FastOutSlowInEasing
                    1f at scope.time(0, 8)
                    1f at scope.time(0, 19) using FastOutLinearInEasing
                }
            }
        }
    }
}
