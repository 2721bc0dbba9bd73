/*
 * Builds a vertical gradient from a color scale on each cache pass and draws it behind content,
 * with the alpha read at draw time.
 */
package app.endstate2

import androidx.compose.runtime.FloatState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import app.theme.ColorScale

class GradientDrawCache(
    private val colorPalette: ColorScale,
    private val alpha: FloatState
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        // At the top, colorAt(50) is fully transparent, turning opaque at 27 %. It reaches
        // colorAt(100) at 68 % and colorAt(200) at the bottom.
        val colorStops = arrayOf(
            0f to colorPalette.colorAt(50).copy(alpha = 0f),
            0.27f to colorPalette.colorAt(50),
            0.68f to colorPalette.colorAt(100),
            1f to colorPalette.colorAt(200)
        )
        val brush = Brush.verticalGradient(*colorStops)

        return drawScope.onDrawBehind(
            DrawBehindBrush(
                brush = brush,
                alpha = alpha
            )
        )
    }
}
