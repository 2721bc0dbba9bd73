/*
 * Builds product sets whose discount expires at a chosen time and collects
 * app.billing.Product.planUpdates() into a list. A live offer yields the offer and then null,
 * while an offer that has already expired yields nothing. The test runs on the plain JVM, without
 * Robolectric.
 */
package subscription

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class OfferFlowTest {
    private fun products(offerExpiresAt: Long) = Products(
        Product.Annual("premium_annual", 119.88f, "$9.99", "$119.88", "USD"),
        Product.Monthly("premium_monthly", 24.99f, "$24.99", "USD"),
        Product.Discount("premium_annual_offer", 59.94f, "$4.99", "$59.94", "USD", "1-year", offerExpiresAt, 50),
    )

    /** The plan the purchase sheet preselects (app.billing.Product.planUpdates): the offer until it expires, an expired one never. */
    @Test
    fun offerIsShownUntilItExpiresAndAnExpiredOneNever() = runBlocking {
        // Two seconds ahead keeps the offer live when collection starts.
        val live = products(System.currentTimeMillis() + 2_000)
        assertEquals(listOf(live.offer, null), app.billing.Product(live, flowOf(null), null).planUpdates().toList())

        // One millisecond in the past makes the offer expired before planUpdates is collected.
        val expired = products(System.currentTimeMillis() - 1)
        assertEquals(emptyList<Product.Offer?>(), app.billing.Product(expired, flowOf(null), null).planUpdates().toList())
    }
}
