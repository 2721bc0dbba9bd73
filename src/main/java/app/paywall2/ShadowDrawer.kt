/*
 * Returns onDrawWithContent with a GradientOverlayDrawer built from two path outlines, a stroke 12
 * × density wide, and both colors. Each path starts on the top edge and ends lower on the right
 * edge.
 */
package app.paywall2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke

class ShadowDrawer(val shadowSource: CornerSize, val shadowSize: Color, val shadowColor: Color) : (Any) -> Any?
{
    override fun invoke(p1: Any): Any? {
        val scope = p1 as CacheDrawScope
        val radius = scope.density * 12
        val size = scope.size
        // Both arcs use a circle of radius shadow centered at (width − shadow, shadow). Sweeping
        // 90° from 270° runs from (width − shadow, 0) to (width, shadow), and because forceMoveTo
        // is false, a straight segment joins each start point to its arc.
        val shadow = shadowSource.toPx(size, scope)
        // two strokes along the top-right corner, each bending through a quarter arc
        val path1 = Path()
        // At width 400 px and density 2, path1 starts at x 278 and ends at y 52, while path2
        // starts at 326 and ends at 35, nearer the corner.
        path1.moveTo(scope.size.width - scope.density * 61, 0f)
        path1.arcTo(Rect(Offset(scope.size.width - shadow,
                shadow), shadow), 270f, 90f, false)
        path1.lineTo(scope.size.width, scope.density * 26)
        val path2 = Path()
        path2.moveTo(scope.size.width - scope.density * 37, 0f)
        path2.arcTo(Rect(Offset(scope.size.width - shadow,
                shadow), shadow), 270f, 90f, false)
        path2.lineTo(scope.size.width, scope.density * 17.5f)
        val img1 = Outline.Generic(path1)
        val img2 = Outline.Generic(path2)
        val style = Stroke(radius)
        return scope.onDrawWithContent(GradientOverlayDrawer(img1, shadowSize, style, img2, shadowColor))
    }
}
