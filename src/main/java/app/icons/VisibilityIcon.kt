/*
 * Builds and caches a 24 by 24 dp filled vector whose single path holds three nested subpaths.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Holds the vector once built.
 */
private var _visibility: ImageVector? = null
val FilledIcons.Visibility: ImageVector
    get() = _visibility ?: ImageVector.Builder(
        name = "Visibility",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // The outer outline and the radius-3 circle wind one way and the radius-5 circle the
        // other. Under non-zero fill this paints the outline, leaves the ring from radius 3 to 5
        // empty, and paints the inner disc.
        addPath(
            pathData = addPathNodes("M12,4.5C7,4.5 2.73,7.61 1,12c1.73,4.39 6,7.5 11,7.5s9.27,-3.11 11,-7.5c-1.73,-4.39 -6,-7.5 -11,-7.5zM12,17c-2.76,0 -5,-2.24 -5,-5s2.24,-5 5,-5 5,2.24 5,5 -2.24,5 -5,5zM12,9c-1.66,0 -3,1.34 -3,3s1.34,3 3,3 3,-1.34 3,-3 -1.34,-3 -3,-3z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _visibility = it }
