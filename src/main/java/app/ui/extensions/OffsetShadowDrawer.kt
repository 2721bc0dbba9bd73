/*
 * drawWithCache calls this object, which turns the shape into a Path for the current size and
 * layout direction and hands that path to ShadowDrawBehind. The outline is built in the cache
 * block, so it is rebuilt only when the cache is invalidated, such as on a size change. The
 * elevation State is read later, at draw time, so animation frames only redraw.
 */
package app.ui.extensions

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.unit.DpOffset

class OffsetShadowDrawer(
    private val shape: Shape,
    private val brush: Brush?,
    private val elevation: State<DpOffset>,
    private val color: Color,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        val outline = this.shape.createOutline(drawScope.size, drawScope.layoutDirection, drawScope)
        val path = Path()
        path.addOutline(outline)
        return drawScope.onDrawBehind(ShadowDrawBehind(path, brush, elevation, color))
    }
}
