/*
 * Placement step built by PriceRowMeasurePolicy: puts the price at its x on the top edge, then
 * places the old price as stacked dictates.
 */
package app.paywall2

import androidx.compose.ui.layout.Placeable

class PriceRowLayoutLambda(
    private val priceMeasurable: Placeable,
    private val priceX: Int,
    private val stacked: Boolean?,
    private val oldPriceMeasurable: Placeable?,
    private val oldPriceX: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            priceMeasurable.place(priceX, 0)
            // Null means no old price; true puts it below at y equal to the price height, false
            // beside it at y 0.
            when (stacked) {
                true -> oldPriceMeasurable!!.place(
                    oldPriceX,
                    priceMeasurable.height
                )

                false -> oldPriceMeasurable!!.place(oldPriceX, 0)
                else -> {
                    // no old price to place
                }
            }
        }
    }
}
