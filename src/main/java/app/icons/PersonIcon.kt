/*
 * Builds and caches a 22 by 22 dp vector drawn only with 2-unit strokes in ColorSwatches.baseB, so
 * the interiors stay unfilled.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Cache for the built vector, written once by the getter.
 */
private var _person: ImageVector? = null
val FilledIcons.Person: ImageVector
    get() = _person ?: ImageVector.Builder(
        name = "Person",
        defaultWidth = 22.0.dp,
        defaultHeight = 22.0.dp,
        viewportWidth = 22.0f,
        viewportHeight = 22.0f
    ).apply {
        // Four arcs of radius 3.5 form a circle centred at (11,6.5). The 2-unit stroke extends it
        // to radius 4.5, so its top edge sits at y 2.
        addPath(
            pathData = addPathNodes("M 14.5,6.5 A 3.5,3.5 0 0 1 11,10 3.5,3.5 0 0 1 7.5,6.5 3.5,3.5 0 0 1 11,3 3.5,3.5 0 0 1 14.5,6.5 Z"),
            stroke = ColorSwatches.baseB,
            strokeLineWidth = 2.0f
        )
        addPath(
            pathData = addPathNodes("M 19,19 H 3 V 16.6 C 3,16.6 5.85714,13 11,13 16.1429,13 19,16.6 19,16.6 Z"),
            stroke = ColorSwatches.baseB,
            strokeLineWidth = 2.0f
        )
    }.build().also { _person = it }
