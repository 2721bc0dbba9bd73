/*
 * Builds a Compose vector on first read, filled with ColorSwatches.baseB, and caches it for later
 * reads. Its one path holds an outer outline and an inner subpath.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Cache for the built vector. Only the getter below sets it and nothing clears it, so
 * ColorSwatches.baseB is read once, at the first build.
 */
private var _battery: ImageVector? = null
val FilledIcons.Battery: ImageVector
    get() = _battery ?: ImageVector.Builder(
        name = "Battery",
        defaultWidth = 9.6.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 9.6f,
        viewportHeight = 16.0f
    ).apply {
        // The second subpath, starting at (5.47,4), winds opposite to the outer outline, so the
        // default non-zero fill leaves it unpainted.
        addPath(
            pathData = addPathNodes("M2.85,0C2.46,0 2.14,0.32 2.14,0.72V1.6H0.72C0.32,1.6 0,1.92 0,2.32V13.68C-0,14.08 0.32,14.4 0.72,14.4H2.14V15.28C2.14,15.68 2.46,16 2.85,16H6.75C7.15,16 7.47,15.68 7.47,15.28V14.4H8.88C9.28,14.4 9.6,14.08 9.6,13.68V2.32C9.6,1.92 9.28,1.6 8.88,1.6H7.47V0.72C7.47,0.32 7.15,0 6.75,0ZM5.47,4C5.64,3.99 5.81,4.14 5.78,4.34L5.33,7.18H7.27C7.64,7.18 7.85,7.61 7.62,7.9L4.48,11.89C4.29,12.13 3.91,11.96 3.96,11.66L4.41,8.82H2.47C2.1,8.82 1.89,8.39 2.12,8.1L5.26,4.11C5.32,4.04 5.39,4 5.47,4Z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _battery = it }
