/*
 * Measures a price and an optional old price, found by layoutId, and decides whether they share
 * one row or stack vertically; the computed x positions go to PriceRowLayoutLambda for placement.
 */
package app.paywall2

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp

class PriceRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first throws when no child has layoutId priceId, so the price child is required; both
        // children are measured with the incoming constraints unchanged.
        val priceMeasurable = measurables.first { it.layoutId == "priceId" }
        val priceP = priceMeasurable.measure(constraints)

        val oldPriceMeasurable = measurables.find { it.layoutId == "oldPriceId" }
        val oldPriceP = oldPriceMeasurable?.measure(constraints)

        val space = 4.dp.roundToPx()

        // true when both prices don't fit in one row and the old price goes below the price
        val stacked = if (oldPriceP != null) priceP.width + oldPriceP.width + space > constraints.maxWidth else null
        // Example at density 1 (space 4 px): price 100 and old price 60 with maxWidth 200 gives
        // 164, which fits, so one row 164 wide with the old price at 0 and the price at 64; with
        // maxWidth 150 they stack, width 100, old price x 20.
        val width = when (stacked) {
            true -> priceP.width.coerceAtLeast(oldPriceP!!.width)
            false -> (priceP.width + space + oldPriceP!!.width)
            else -> priceP.width
        }
        val height = if (stacked == true) priceP.height + oldPriceP!!.height else priceP.height
        // In one row the old price comes first and the price follows it; otherwise each is centered
        val priceCenterLeft = Alignment.CenterHorizontally.align(
            if (stacked == false) width else priceP.width,
            width,
            layoutDirection
        )
        // Shifting by the gap plus the old price width leaves room for the old price at the row's
        // start.
        val priceServeLeft = if (stacked == false) priceCenterLeft + space + oldPriceP!!.width else priceCenterLeft
        val oldPriceServeLeft = Alignment.CenterHorizontally.align(
            if (stacked == true) oldPriceP!!.width else width,
            width,
            layoutDirection
        )

        return layout(
            width,
            height,
            placementBlock = PriceRowLayoutLambda(priceP, priceServeLeft, stacked, oldPriceP, oldPriceServeLeft)
        )
    }
}
