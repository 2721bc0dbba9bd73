/*
 * Measures the header's three children and sizes the layout between its expanded height at
 * fraction 0 and its collapsed height at fraction 1. The width is always the full maximum width.
 * It computes the positions used by both states and leaves the placement to ContentLayoutPlacer,
 * which also uses centerOffset to centre widths.
 */
package onboarding

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.roundToInt

internal class NuxSliderMeasurePolicy(private val density: Float) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val imgPlaceable = measurables.first { it.layoutId == "img" }.measure(constraints)
        val titlePlaceable = measurables.first { it.layoutId == "title" }.measure(constraints)
        val descPlaceable = measurables.first { it.layoutId == "desc" }.measure(constraints)
        // The title is drawn at 0.75 scale when collapsed, so these are its collapsed dimensions.
        val titleWidth = titlePlaceable.width * 0.75f
        val titleHeight = titlePlaceable.height * 0.75f
        val spacing = 8.dp.toPx()
        val minHeight = 64.dp.toPx()
        // The collapsed height is the larger of 64dp and the scaled title height. imageY centres
        // the image within it and goes negative when the image is taller.
        var contentMin = minHeight
        if (contentMin < titleHeight) {
            contentMin = titleHeight
        }
        val imageY = ((contentMin - imgPlaceable.height) / 2.0f).roundToInt()
        val contentHeight = imgPlaceable.height + imageY + spacing + titlePlaceable.height +
            descPlaceable.height + spacing
        val titleOffsetX = imgPlaceable.width + spacing + titleWidth
        val maxW = constraints.maxWidth
        // Example in px with image 40, imageY 12, spacing 8, title 30 and description 40: the
        // expanded height is 138 and the collapsed height is 64, so fraction 0.5 gives 101.
        val height = lerp(contentHeight, contentMin, density).roundToInt()
        return layout(
            maxW,
            height,
            emptyMap(),
            ContentLayoutPlacer(
                imagePlaceable = imgPlaceable,
                titleOffsetX = titleOffsetX,
                density = density,
                measureScope = this,
                imageY = imageY,
                titlePlaceable = titlePlaceable,
                verticalSpacing = spacing,
                availableHeight = contentMin,
                contentHeight = titleHeight,
                descPlaceable = descPlaceable,
                constraints = constraints,
            ),
        )
    }

    companion object {
        /**
         * Returns the x that centres the given width within the maximum width. It is negative when
         * the width exceeds the maximum. Taking Number accepts both Int widths and Float offsets.
         */
        fun centerOffset(constraints: Constraints, number: Number): Float {
            return (constraints.maxWidth - number.toFloat()) / 2.0f
        }
    }
}
