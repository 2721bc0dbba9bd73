/*
 * Fills a path with one color, outlines it with a second color using the given stroke, and then
 * draws the content on top. Both colors arrive as packed Long bits.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ContentFadeDraw(
    val layer: Path, val startOffset: Long, val endOffset: Long, val
    stroke: Stroke
) : (ContentDrawScope) -> Unit {
    override fun invoke(args: ContentDrawScope) {
        val path = layer
        // Filled shape first, then its outline, then the content on top
        args.drawPath(path, Color(startOffset.toULong()))
        args.drawPath(path, Color(endOffset.toULong()), style = stroke)

        args.drawContent()
    }
}
