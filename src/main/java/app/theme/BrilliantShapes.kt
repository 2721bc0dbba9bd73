package app.theme

import app.shape.ColorTint
import app.shape.ShapeFactory

/**
 * The defaults give every instance the same corner sizes, and the data class copy() lets one field
 * change while the rest stay as they are.
 */
data class BrilliantShapes(
    val dp4: ColorTint = ShapeFactory.rounded(4),
    val dp8: ColorTint = ShapeFactory.rounded(8),
    val dp12: ColorTint = ShapeFactory.rounded(12),
    val dp16: ColorTint = ShapeFactory.rounded(16),
    val dp20: ColorTint = ShapeFactory.rounded(20),
    val dp40: ColorTint = ShapeFactory.rounded(40),
    val bottomSheet: ColorTint = ShapeFactory.roundedCorners(16f, 16f),
    val pill: ColorTint = ShapeFactory.fullyRounded
)
