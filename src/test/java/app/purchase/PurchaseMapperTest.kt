/*
 * Converts a store price's micro amount to a currency amount: 12,990,000 gives 12.99 dollars and
 * 1,300,000,000 gives 1300 yen.
 */
package app.purchase

import com.revenuecat.purchases.models.Price
import org.junit.Assert.assertEquals
import org.junit.Test

class PurchaseMapperTest {
    @Test
    fun storePriceIsScaledToTheCurrencysFractionDigits() {
        assertEquals(12.99, PurchaseMapper.toCurrencyAmount(Price("$12.99", 12_990_000, "USD")), 1e-9)
        assertEquals(1300.0, PurchaseMapper.toCurrencyAmount(Price("¥1,300", 1_300_000_000, "JPY")), 1e-9)
    }
}
