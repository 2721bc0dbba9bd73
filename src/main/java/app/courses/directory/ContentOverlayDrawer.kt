/*
 * Draws a solid rectangle with the given colour, position and size, then draws the node's own
 * content over it, for use as a draw-with-content callback.
 */
package app.courses.directory

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ContentOverlayDrawer(private val color: Color, private val topLeft: Offset, private val rectSize: Size) : (ContentDrawScope) -> Unit {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        contentDrawScope.drawRect(color = color, topLeft = topLeft, size = rectSize)
        contentDrawScope.drawContent()
    }
}
