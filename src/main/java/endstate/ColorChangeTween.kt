/*
 * Supplies a 50 ms FastOutSlowIn tween for colour changes, ignoring both colours, so every
 * transition from any colour to any other animates identically.
 */
package endstate

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color

internal object ColorChangeTween : Function2<Color, Color, TweenSpec<Color>> {
    override fun invoke(
        first: Color,
        second: Color,
    ): TweenSpec<Color> {
        return tween(durationMillis = 50, easing = FastOutSlowInEasing)
    }
}
