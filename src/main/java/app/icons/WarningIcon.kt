/*
 * Builds and caches a 24 by 24 dp vector drawn only as a 3-unit stroke, with no fill.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Cache, set by the getter on first read.
 */
private var _warning: ImageVector? = null
val FilledIcons.Warning: ImageVector
    get() = _warning ?: ImageVector.Builder(
        name = "Warning",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // After the closed outline come two open segments at x 12, from y 7.6 to 13.6 and from
        // 15.1 to 18.1. Being unclosed, they show only through the stroke.
        addPath(
            pathData = addPathNodes("M1.8,17.5l7.7,-14.7h5l7.7,14.7l-2.7,3.7h-15zM12,7.6v6m0,1.5v3"),
            stroke = ColorSwatches.baseB,
            strokeLineWidth = 3.0f
        )
    }.build().also { _warning = it }
