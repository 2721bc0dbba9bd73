/*
 * Groups the app's named corner shapes into one value, and a caller can override any field through
 * the constructor or copy.
 */
package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The dp names give the corner radius; card has the same radius as dp12 but can be overridden on
 * its own.
 */
data class BrilliantShapes(
    val dp4: Shape = RoundedCornerShape(4.dp),
    val dp8: Shape = RoundedCornerShape(8.dp),
    val dp12: Shape = RoundedCornerShape(12.dp),
    val dp16: Shape = RoundedCornerShape(16.dp),
    val dp20: Shape = RoundedCornerShape(20.dp),
    val dp40: Shape = RoundedCornerShape(40.dp),
    val bottomSheet: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    val pill: Shape = CircleShape,
    /** A card's corners (the survey's answer cards read it): material's card shape, 12 dp. */
    val card: Shape = RoundedCornerShape(12.dp)
)
