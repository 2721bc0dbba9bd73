/*
 * Collects the upper circle's geometry and brushes: radius, center, opening circle, both door
 * decoration paths with widths, the door cut-out, shimmer stripes and a nullable shimmer brush.
 */
package app.door

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

internal data class Top(
    val radius: Float,
    val center: Offset,
    val openingPath: Path,
    val openingRadius: Float,
    val leftDoorDecorationPath: Path,
    val leftDoorWidth: Float,
    val rightDoorDecorationPath: Path,
    val rightDoorPath: Path,
    val rightDoorWidth: Float,
    val shimmerPath: Path,
    val brush: Brush,
    val doorBrush: Brush,
    val shimmerBrush: Brush?,
    val glowColor: Color,
)
