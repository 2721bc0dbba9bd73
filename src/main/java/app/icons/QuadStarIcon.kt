/*
 * Builds and caches a 10 by 10 dp filled vector for QuadStar. It also keeps a second, shifted Path
 * copy of the same outline.
 */
package app.icons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Null until the first read of QuadStar; it then holds the built vector.
 */
private var _quadStar: ImageVector? = null

// Star outline centred on the origin.
private val _quadStarPath = PathParser()
    .parsePathString("M5,0L6.35,3.65L10,5L6.35,6.35L5,10L3.65,6.35L0,5L3.65,3.65Z")
    .toPath()
    .apply { translate(-Offset(5.0f, 5.0f)) }

/**
 * The eight points span 0 to 10 on both axes, filling the viewport. The Path copy is shifted by
 * (-5,-5), so the tip at (5,0) lands at (0,-5).
 */
val FilledIcons.QuadStar: ImageVector
    get() = _quadStar ?: ImageVector.Builder(
        name = "QuadStar",
        defaultWidth = 10.0.dp,
        defaultHeight = 10.0.dp,
        viewportWidth = 10.0f,
        viewportHeight = 10.0f
    ).apply {
        addPath(
            pathData = addPathNodes("M5,0L6.35,3.65L10,5L6.35,6.35L5,10L3.65,6.35L0,5L3.65,3.65Z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _quadStar = it }
