/*
 * Measures an animated card whose height interpolates between a collapsed row layout and an
 * expanded stacked layout, driven by a transition's float value. Children are found by layoutId.
 * The ids image, lp, title, desc and box are required, and top pick is optional. Measuring
 * computes both end heights and sizes the box to the interpolated height. Positioning is then
 * handed to CardLayoutBlock, which receives the same fraction state, so measure and placement read
 * one value.
 */
package app.course.ui2

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

class CardMeasurePolicy(
    fraction: Transition<*>.TransitionAnimationState<Float, *>
) : MeasurePolicy {
    /**
     * Only the State<Float> view of the transition value is kept, and CardLayoutBlock reads it
     * too.
     */
    private val fraction: State<Float> = fraction

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first throws if a required id is missing. Every child is measured with the incoming
        // constraints unchanged.
        val imagePlaceable = measurables.first { it.layoutId == "image" }.measure(constraints)
        val lpPlaceable = measurables.first { it.layoutId == "lp" }.measure(constraints)
        val titlePlaceable = measurables.first { it.layoutId == "title" }.measure(constraints)
        val descPlaceable = measurables.first { it.layoutId == "desc" }.measure(constraints)
        // firstOrNull makes the badge optional. A null here makes CardLayoutBlock skip placing it.
        val topPickPlaceable = measurables.firstOrNull { it.layoutId == "top pick" }?.measure(constraints)
        val topSpacing = 24.dp.roundToPx()
        val verticalPadding = 20.dp.roundToPx()
        val horizontalPadding = 12.dp.roundToPx()
        val textHeight = lpPlaceable.height + titlePlaceable.height
        val textWithDescHeight = descPlaceable.height + textHeight
        // The collapsed height is the taller of the text stack and the image, plus 20dp above and
        // below. For example, text 40px, image 56px and density 2 give 56 + 80 = 136.
        val collapsedHeight = verticalPadding * 2 + (textHeight.takeIf { textHeight >= imagePlaceable.height } ?: imagePlaceable.height)
        // The expanded height stacks the image, lp, title and desc, with 12dp twice plus one extra
        // 20dp.
        val expandedHeight = horizontalPadding * 2 + imagePlaceable.height + textWithDescHeight + verticalPadding
        // The card always takes the full maximum width it is offered.
        val fixedWidth = constraints.maxWidth
        val box = measurables.first { it.layoutId == "box" }
        // The card height follows the animated fraction between the collapsed and expanded layouts.
        val cardHeight = lerp(start = collapsedHeight, stop = expandedHeight, fraction = fraction.value)
        // The box gets fixed constraints equal to the card's current size, so it tracks the
        // animated height exactly.
        val boxPlaceable = box.measure(Constraints.fixed(width = fixedWidth, height = cardHeight))
        // The interpolated height is reported to the parent. The measure scope is kept so the
        // placement block can convert dp to pixels later.
        return layout(
            width = fixedWidth,
            height = cardHeight,
            placementBlock = CardLayoutBlock(
                boxPlaceable = boxPlaceable,
                collapsedHeight = collapsedHeight,
                imagePlaceable = imagePlaceable,
                verticalPadding = horizontalPadding,
                topSpacing = topSpacing,
                textHeight = textHeight,
                lpPlaceable = lpPlaceable,
                titlePlaceable = titlePlaceable,
                descPlaceable = descPlaceable,
                topPickPlaceable = topPickPlaceable,
                constraints = constraints,
                measureScope = this@measure,
                fraction = fraction
            )
        )
    }

    companion object {
        /**
         * Returns the left offset that centers an item of the given width within maxWidth. The
         * result is negative when the item is wider; for example, width 400 in 360 gives -20.
         */
        fun centerOffset(constraints: Constraints, size: Int) =
            (constraints.maxWidth - size).toFloat() / 2f
    }
}
