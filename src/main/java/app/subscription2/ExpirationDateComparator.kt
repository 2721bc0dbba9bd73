/*
 * Orders EntitlementInfo items by expiration date, null dates first; any other element type throws
 * ClassCastException.
 */
package app.subscription2

import com.revenuecat.purchases.EntitlementInfo

class ExpirationDateComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        return compareValues(
            (lhs as EntitlementInfo).expirationDate,
            (rhs as EntitlementInfo).expirationDate
        )
    }
}
