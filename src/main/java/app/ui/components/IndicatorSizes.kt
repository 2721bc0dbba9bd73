/*
 * Holds fixed float width-height pairs for indicators. GraphicsLayerScale uses sizeLarge's width
 * as the divisor for its uniform scale.
 */
package app.ui.components

import androidx.compose.ui.geometry.Size

internal object IndicatorSizes {
    val sizeLarge = Size(200f, 200f)
    val sizeXLarge = Size(240f, 240f)
    val sizeMediumLarge = Size(120f, 120f)
    val sizeMedium = Size(110f, 110f)
    val sizeHandle = Size(46f, 42f)
    val sizeSmall = Size(20f, 20f)
    val sizeStrip = Size(0f, 200f)
}
