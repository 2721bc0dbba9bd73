/*
 * Builds a cached draw step that paints a vertical bar behind a course group's content, sizing it
 * by group kind and handing the drawing to ContentOverlayDrawer.
 */
package app.courses.directory

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

class GradientCacheDrawer(private val brushKind: ListItem.ListItemGroup.GroupKind, private val radius: Float, private val color: Color) : (CacheDrawScope) -> DrawResult {
    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        // Horizontally centred bar; its top and height depend on the group kind.
        val top = when (brushKind) {
            // A First group's bar starts 56 dp down, while Middle and Last groups start at the top
            // edge.
            ListItem.ListItemGroup.GroupKind.First -> cacheDrawScope.density * 56
            else -> 0.0F
        }
        val height = when (brushKind) {
            // A Last group's bar stops 80 dp above the bottom; for example, a node 200 px tall at
            // density 2 gives a bar 200 - 160 = 40 px high.
            ListItem.ListItemGroup.GroupKind.Last -> cacheDrawScope.size.height - cacheDrawScope.density * 80
            ListItem.ListItemGroup.GroupKind.First -> cacheDrawScope.size.height - top
            ListItem.ListItemGroup.GroupKind.Middle -> cacheDrawScope.size.height
        }
        // The bar width is radius taken as dp, converted to pixels by multiplying by density.
        val barSize = Size(cacheDrawScope.density * radius, height)
        val topLeft = Offset((cacheDrawScope.size.width - barSize.width) / 2, top)
        return cacheDrawScope.onDrawWithContent(
            ContentOverlayDrawer(
                color = color,
                topLeft = topLeft,
                rectSize = barSize
            )
        )
    }
}
