package app.ui.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws the content, then [brush] over the [size] band of [height] px above its top edge (TopShadowLambda). */
class TopShadowModifiers(
    private val brush: Brush,
    private val height: Float,
    private val size: Size,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(brush, topLeft = Offset(0f, -height), size = size)
    }
}
