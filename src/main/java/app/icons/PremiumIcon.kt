/*
 * Builds and caches a 24 by 24 dp vector from three filled paths: a main outlined shape and two
 * small four-pointed shapes.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Set by the getter on first read and never cleared.
 */
private var _premium: ImageVector? = null
val FilledIcons.Premium: ImageVector
    get() = _premium ?: ImageVector.Builder(
        name = "Premium",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // The inner subpath from (11.9,4.5) winds opposite to the outer one from (13,3). Under the
        // default non-zero fill, only the band between them is painted; reversing either direction
        // would fill the shape solid.
        addPath(
            pathData = addPathNodes("M 13,3 16.2,4.9 C 16.8,5.2 17.1,5.8 17.1,6.5 V 10.2 C 17.1,10.9 16.8,11.6 16.2,11.9 L 14.8,12.7 18.4,21.3 H 5.6 L 9.2,12.7 7.8,11.9 C 7.2,11.6 6.9,10.9 6.9,10.2 V 6.5 C 6.9,5.8 7.2,5.2 7.8,4.9 L 11,3 C 11,3 11,3 11,3 11.6,2.7 12.4,2.7 13,3 Z  M 11.9,4.5 8.7,6.3 C 8.6,6.4 8.6,6.4 8.6,6.5 V 10.2 C 8.6,10.3 8.6,10.4 8.7,10.4 L 11.5,12 C 11.4,12.2 11.3,12.2 11.1,12.7 L 8.2,19.5 H 15.8 L 12.9,12.7 12.9,12.7 C 12.7,12.4 12.6,12.2 12.5,12 L 15.3,10.4 C 15.4,10.4 15.4,10.3 15.4,10.2 V 6.5 C 15.4,6.4 15.4,6.4 15.3,6.3 L 12.1,4.5 C 12,4.4 12,4.4 11.9,4.5 Z"),
            fill = ColorSwatches.baseB
        )
        // A small shape spanning x 0 to 5.6 and y 11.8 to 17.4, touching the viewport's left edge.
        addPath(
            pathData = addPathNodes("M 3,11.8 H 2.6 L 1.8,13.6 0,14.4 V 14.8 L 1.8,15.6 2.6,17.4 H 3 L 3.8,15.6 5.6,14.8 V 14.4 L 3.8,13.6 Z"),
            fill = ColorSwatches.baseB
        )
        // The same shape shifted by (18.4,-8.6), so it spans x 18.4 to 24 and touches the right
        // edge.
        addPath(
            pathData = addPathNodes("M 21.4,3.2 H 21 L 20.2,5 18.4,5.8 V 6.2 L 20.2,7 21,8.8 H 21.4 L 22.2,7 24,6.2 V 5.8 L 22.2,5 Z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _premium = it }
