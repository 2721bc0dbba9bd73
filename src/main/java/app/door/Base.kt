/*
 * Holds the base circle's radius, center and oval path, a square region's offset and size, and two
 * brushes.
 */
package app.door

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path

internal data class Base(
    val radius: Float,
    val center: Offset,
    val frontOffset: Offset,
    val frontSize: Size,
    val frontPath: Path,
    val brush: Brush,
    val frontBrush: Brush,
)
