/*
 * Places the children of an expanding card during one layout pass, using an animated fraction
 * where 0 means collapsed and 1 means expanded. Each child's position is a linear interpolation
 * between two spots. In the collapsed spot, the text sits beside the image and is centered in
 * collapsedHeight. In the expanded spot, the content is centered horizontally and stacked below
 * the image. CardMeasurePolicy measures everything, then builds this block with those results and
 * passes it to layout. Because fraction is a State read inside invoke, the positions follow its
 * current value at each placement.
 */
package app.course.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Holds all the inputs one placement needs. As a Function1 over PlacementScope, it can be passed
 * directly as the placementBlock of layout.
 */
class CardLayoutBlock(
    val boxPlaceable: Placeable,
    val collapsedHeight: Int,
    val imagePlaceable: Placeable,
    val verticalPadding: Int,
    val topSpacing: Int,
    val textHeight: Int,
    val lpPlaceable: Placeable,
    val titlePlaceable: Placeable,
    val descPlaceable: Placeable,
    val topPickPlaceable: Placeable?,
    val constraints: Constraints,
    val measureScope: MeasureScope,
    val fraction: State<Float>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // The box is placed first, so the children placed after it draw above it. It was
            // measured to the full current card size.
            boxPlaceable.place(0, 0)
            // At fraction 0 the image is centered vertically within collapsedHeight; at 1 it rests at
            // verticalPadding from the top.
            val imageY = lerp(
                start = (collapsedHeight - imagePlaceable.height).toFloat() / 2f,
                stop = verticalPadding.toFloat(),
                fraction = fraction.value
            ).roundToInt()
            // The image slides from the left padding to the card's center. For example, with
            // maxWidth 360, image width 60 and padding 12, x is 12 at fraction 0, 150 at 1 and 81
            // at 0.5.
            imagePlaceable.place(
                x = lerp(
                    start = verticalPadding.toFloat(),
                    stop = CardMeasurePolicy.centerOffset(constraints = constraints, size = imagePlaceable.width),
                    fraction = fraction.value
                ).roundToInt(),
                y = imageY,
            )
            // In the collapsed layout, the text starts directly right of the image. Its left edge
            // is the image's collapsed left offset plus the image width.
            val titleX = verticalPadding.toFloat() + imagePlaceable.width
            // s2Y is the top of the text stack. At 0 the lp-plus-title block is centered in
            // collapsedHeight. At 1 it sits one padding below the image's bottom. The stop value
            // uses imageY, which itself moves with fraction, so the end point shifts during the
            // animation.
            val s2Y = lerp(
                start = (collapsedHeight - textHeight).toFloat() / 2f,
                stop = verticalPadding.toFloat() + imageY + imagePlaceable.height,
                fraction = fraction.value
            ).roundToInt()
            lpPlaceable.place(
                x = lerp(
                    start = titleX,
                    stop = CardMeasurePolicy.centerOffset(constraints = constraints, size = lpPlaceable.width),
                    fraction = fraction.value
                ).roundToInt(),
                y = s2Y
            )
            // The title stacks directly under lp. It uses the same rule, moving from the collapsed
            // text column to being centered on its own width.
            titlePlaceable.place(
                x = lerp(
                    titleX,
                    CardMeasurePolicy.centerOffset(constraints = constraints, size = titlePlaceable.width),
                    fraction.value
                ).roundToInt(),
                y = s2Y + lpPlaceable.height,
            )
            val s4Y = s2Y + lpPlaceable.height + titlePlaceable.height
            // The description is always centered horizontally and never slides. It appears only by
            // fading in.
            descPlaceable.placeWithLayer(
                x = CardMeasurePolicy.centerOffset(constraints = constraints, size = descPlaceable.width).roundToInt(),
                y = s4Y,
            ) {
                // Raising the fraction to the fourth power keeps the description nearly invisible
                // until late in the animation. Alpha is 0.0625 at 0.5 and about 0.66 at 0.9.
                alpha = fraction.value.pow(4f);
            }
            val topPick = topPickPlaceable
            // The top-pick badge is optional. When it is absent, nothing else moves.
            if (topPick != null) {
                // The badge's inset from the right edge shrinks from 20dp to 8dp. It is rounded to
                // pixels using the measure scope's density.
                val topPickX = constraints.maxWidth - topPick.width - with(measureScope) {
                    lerp(start = 20.dp, stop = 8.dp, fraction = fraction.value).roundToPx()
                }
                // The badge starts with half its height above the card's top edge (a negative y)
                // and ends 8dp inside it.
                val topPickY = lerp(
                    start = -topPick.height.toFloat() / 2f,
                    stop = with(measureScope) { 8.dp.toPx() },
                    fraction = fraction.value
                ).roundToInt()
                topPick.place(topPickX, topPickY)
            }
        }
    }
}
