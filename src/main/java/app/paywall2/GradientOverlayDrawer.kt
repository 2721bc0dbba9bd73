/*
 * Acts as a drawing function over a ContentDrawScope: each call fills the outline in topLeftBrush
 * with topLeftSize, then the one in bottomRightBrush with bottomRightSize, both with defaultStyle.
 */
package app.paywall2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

// Draws two outlines in the same style, then the content on top of them
class GradientOverlayDrawer(
    val topLeftBrush: Outline.Generic,
    val topLeftSize: Color,
    val defaultStyle: DrawStyle,
    val bottomRightBrush: Outline.Generic,
    val bottomRightSize: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            drawOutline(topLeftBrush, topLeftSize, style = defaultStyle)
            // Because this outline is drawn second, it covers the first wherever the two overlap.
            drawOutline(bottomRightBrush, bottomRightSize, style = defaultStyle)
            drawContent()
        }
    }
}
