/*
 * Holds RevenueCat entitlements and products for a subscription; activeEntitlement finds a current
 * entitlement by period type.
 */
package subscription

import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType
import java.util.Date

public data class ActivePlayStoreSubscription(
    val entitlements: List<EntitlementInfo>,
    val currentProduct: Product?,
    val nonDiscountedProduct: Product?,
) {
    fun activeEntitlement(type: PeriodType): EntitlementInfo? {
        val now = Date()
        // An entitlement with a null expiration date never matches, and neither does one that
        // expires exactly now.
        return entitlements.firstOrNull { it.periodType == type && it.expirationDate?.after(now) == true }
    }
}
