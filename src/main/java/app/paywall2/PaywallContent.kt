/*
 * Fills a lazy column with six rows in order: premium header, body, plan comparison, course
 * catalogue, value proposition and purchase footer. Each section receives the same x and y values,
 * but ValueProp takes them as y, x.
 */
package app.paywall2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import app.billing.Products
import app.billing.TrialOffer

class PaywallContent(
    private val eventTrackingEnabled: Boolean,
    private val onClick: () -> Unit,
    private val x: Float,
    private val headerOffset: Float,
    private val offer: TrialOffer.Details,
    private val y: Float,
    private val colors: ColorScheme,
    private val maxLines: Int,
    private val products: Products,
    private val onPurchase: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The first and last items have no key, so their identity comes from their position. The
        // middle four use fixed string keys, which must stay unique within the list.
        lazyColumn.item { PremiumHeaderItem(eventTrackingEnabled, onClick, x, headerOffset, offer, y) }
        lazyColumn.item(key = "trialpaywall_socialproof") { PaywallBody(x, y) }

        lazyColumn.item(key = "trialpaywall_plancomparison") {
            PaywallComparison(x, y)
        }

        lazyColumn.item(key = "trialpaywall_coursecatalog") { CourseCatalog(colors, x, y, maxLines) }

        lazyColumn.item(key = "trialpaywall_valueprop") { ValueProp(y, x, maxLines) }

        lazyColumn.item { PurchaseFooter(x, y, offer, products, onPurchase) }
    }
}
