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
    private val fraction: State<Float> = fraction

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Each required child must carry its layoutId; first throws NoSuchElementException if one
        // is absent, while the badge uses firstOrNull and may be missing.
        val p1 = measurables.first { it.layoutId == "image" }.measure(constraints)
        val p3 = measurables.first { it.layoutId == "lp" }.measure(constraints)
        val p4 = measurables.first { it.layoutId == "title" }.measure(constraints)
        val p5 = measurables.first { it.layoutId == "desc" }.measure(constraints)
        val p6 = measurables.firstOrNull { it.layoutId == "top pick" }?.measure(constraints)
        val topSpacing = 24.dp.roundToPx()
        val verticalPadding = 20.dp.roundToPx()
        val horizontalPadding = 12.dp.roundToPx()
        val textWidth = p3.height + p4.height
        val minTextWidth = p5.height + textWidth
        // Collapsed height is the taller of the text stack and the image, plus padding above and
        // below.
        val minTotalWidth = verticalPadding * 2 + (textWidth.takeIf { textWidth >= p1.height } ?: p1.height)
        // Expanded height stacks image, label, title and description with padding; e.g. image 100,
        // text 60, desc 40, paddings 12 and 20 gives 24+100+100+20=244.
        val maxWidth = horizontalPadding * 2 + p1.height + minTextWidth + verticalPadding
        val fixedWidth = constraints.maxWidth
        val box = measurables.first { it.layoutId == "box" }
        // The card height follows the animated fraction between the collapsed and expanded layouts.
        val totalWidth = lerp(start = minTotalWidth, stop = maxWidth, fraction = fraction.value)
        // The background box is forced to exactly the card size so it tracks the animated height.
        val boxPlaceable = box.measure(Constraints.fixed(width = fixedWidth, height = totalWidth))
        return layout(
            width = fixedWidth,
            height = totalWidth,
            placementBlock = CardLayoutBlock(
                boxPlaceable = boxPlaceable,
                totalWidth = minTotalWidth,
                imagePlaceable = p1,
                verticalPadding = horizontalPadding,
                topSpacing = topSpacing,
                textWidth = textWidth,
                lpPlaceable = p3,
                titlePlaceable = p4,
                descPlaceable = p5,
                topPickPlaceable = p6,
                constraints = constraints,
                measureScope = this@measure,
                fraction = fraction
            )
        )
    }

    companion object {
        /**
         * Returns the x that centers content of the given width in the maximum width; negative
         * when the content is wider.
         */
        fun centerOffset(constraints: Constraints, size: Int) =
            (constraints.maxWidth - size).toFloat() / 2f
    }
}
