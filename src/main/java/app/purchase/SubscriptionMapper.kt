/*
 * Turns a GraphQL current-subscription result and an optional store purchase record into one
 * SubscriptionInfo value. toSubscriptionInfo picks the case. A null query result means no
 * subscription. A store entitlement wins next. Otherwise the first non-null variant on the query
 * result picks the SubscriptionInfo subtype. Where no explicit period is given, periodTypeOf
 * classifies the span between two dates by its length in whole days. The object holds no state, so
 * its calls can come in any order.
 */
package app.purchase

import com.revenuecat.purchases.PeriodType
import app.graphql.queries.CurrentSubscriptionQuery
import app.learn.model.RecurringInterval
import model.SubscriptionPeriod
import subscription.Product
import subscription.SubscriptionInfo
import subscription.SubscriptionSource
import java.time.Duration
import java.time.OffsetDateTime
import kotlin.math.absoluteValue

object SubscriptionMapper {
    /**
     * Classifies by whole days between the two dates. toDays truncates and the sign is dropped, so
     * an end 30 days before the start still counts as Month. For example, 30 days gives Month, 90
     * gives ThreeMonth and 365 gives Annual, while 26, 200 or 360 days and a null end all give
     * Unknown.
     */
    fun periodTypeOf(start: OffsetDateTime, periodEnd: OffsetDateTime?): SubscriptionInfo.Period {
        if (periodEnd == null) { return SubscriptionInfo.Period.Unknown }
        val days = Duration.between(start.toInstant(), periodEnd.toInstant()).toDays()
        return when {
            days.absoluteValue in 27L..34L -> SubscriptionInfo.Period.Month
            days.absoluteValue in 35L..95L -> SubscriptionInfo.Period.ThreeMonth
            days.absoluteValue > 360L -> SubscriptionInfo.Period.Annual
            else -> SubscriptionInfo.Period.Unknown
        }
    }

    fun toSubscriptionInfo(
        raw: CurrentSubscriptionQuery.CurrentSubscription?,
        purchases: SubscriptionSource?
    ): SubscriptionInfo {
        // A null query result ends mapping here, even when store purchases are passed in.
        if (raw == null) { return SubscriptionInfo.NoSubscription }

        if (purchases != null) {
            val product = purchases.product
            val trial = purchases.entitlement(PeriodType.TRIAL)
            val normal = purchases.entitlement(PeriodType.NORMAL)
            // A trial entitlement takes precedence over a normal one
            val purchased = trial ?: normal
            // With neither a trial nor a normal entitlement, mapping falls through to the query
            // variants below.
            if (purchased != null) {
                // Both dates are moved to the device's current UTC offset; the instant itself is
                // unchanged.
                val zone = OffsetDateTime.now().offset
                val from = purchased.latestPurchaseDate.toInstant().atOffset(zone)
                val until = purchased.expirationDate?.toInstant()?.atOffset(zone)
                // The two known product ids fix the period. Any other id, or no product, derives
                // it from the dates: for example, 31 days until expiration gives Month, and a null
                // expiration gives Unknown.
                val period =
                    when (product?.productId()) {
                        "1-year" -> SubscriptionInfo.Period.Annual
                        "1-month" -> SubscriptionInfo.Period.Month
                        else -> periodTypeOf(from, until)
                    }

                // The fifth argument is true whenever a trial entitlement exists, since that is
                // the one chosen above.
                return SubscriptionInfo.Entitlement(
                    from,
                    until,
                    period,
                    purchased.willRenew,
                    trial != null,
                    when (product) {
                        // A Known product uses the fallback product's display name when present,
                        // else its own name. Any other product gets a count of 0 and no second
                        // name.
                        null -> null
                        is Product.Known ->
                            SubscriptionInfo.Store.Details(
                                product.count,
                                purchases.fallbackProduct?.displayName() ?: product.name,
                                product.name
                            )
                        else -> SubscriptionInfo.Store.Details(0, product.displayName(), null)
                    },
                    purchased.productIdentifier
                )
            }
        }

        // Only the first non-null variant in this order is used; a result with none of them maps
        // to NoSubscription.
        if (raw.onAppleSubscription != null) {
            // Renewal is the inverse of cancelAtPeriodEnd, as in the group, membership and
            // standard cases too.
            return SubscriptionInfo.Apple(
                raw.onAppleSubscription.startDate,
                raw.onAppleSubscription.currentPeriodEnd,
                periodTypeOf(
                    raw.onAppleSubscription.startDate,
                    raw.onAppleSubscription.currentPeriodEnd
                ),
                !raw.onAppleSubscription.cancelAtPeriodEnd,
                raw.onAppleSubscription.cancelUrl,
                raw.onAppleSubscription.managementUrl,
                raw.onAppleSubscription.refundUrl
            )
        } else if (raw.onGiftSubscription != null) {
            // Gift periods come straight from the server enum, with no date arithmetic.
            return SubscriptionInfo.Gift(
                raw.onGiftSubscription.startDate,
                raw.onGiftSubscription.endDate,
                when (raw.onGiftSubscription.period) {
                    SubscriptionPeriod.LIFETIME -> SubscriptionInfo.Period.Lifetime
                    SubscriptionPeriod.MONTH -> SubscriptionInfo.Period.Month
                    SubscriptionPeriod.THREE_MONTH -> SubscriptionInfo.Period.ThreeMonth
                    SubscriptionPeriod.YEAR -> SubscriptionInfo.Period.Annual
                    SubscriptionPeriod.UNKNOWN__ -> SubscriptionInfo.Period.Unknown
                }
            )
        } else if (raw.onGroupSubscription != null) {
            return SubscriptionInfo.Group(
                periodTypeOf(raw.onGroupSubscription.startDate, raw.onGroupSubscription.currentPeriodEnd),
                raw.onGroupSubscription.cancelUrl,
                raw.onGroupSubscription.managementUrl,
                raw.onGroupSubscription.renewUrl,
                raw.onGroupSubscription.startDate,
                raw.onGroupSubscription.currentPeriodEnd,
                !raw.onGroupSubscription.cancelAtPeriodEnd,
                raw.onGroupSubscription.isAdmin
            )
        } else if (raw.onGroupMembershipSubscription != null) {
            // A membership carries only a period end, so its period is always Unknown.
            return SubscriptionInfo.GroupMembership(
                raw.onGroupMembershipSubscription.currentPeriodEnd,
                SubscriptionInfo.Period.Unknown,
                !raw.onGroupMembershipSubscription.cancelAtPeriodEnd,
                raw.onGroupMembershipSubscription.cancelUrl,
                raw.onGroupMembershipSubscription.managementUrl,
                raw.onGroupMembershipSubscription.refundUrl
            )
        } else if (raw.onLifetimeSubscription != null) {
            return SubscriptionInfo.Lifetime(raw.onLifetimeSubscription.startDate)
        } else if (raw.onStandardSubscription != null) {
            // An explicit monthly or yearly interval wins, and anything else, including a null
            // recurring, falls back to the dates. The trial flag is true only while trialEnd lies
            // after the moment of this call.
            return SubscriptionInfo.Standard(
                when (raw.onStandardSubscription.recurring?.interval) {
                    RecurringInterval.MONTH ->
                        SubscriptionInfo.Period.Month
                    RecurringInterval.YEAR ->
                        SubscriptionInfo.Period.Annual
                    else ->
                        periodTypeOf(raw.onStandardSubscription.startDate, raw.onStandardSubscription.currentPeriodEnd)
                },
                raw.onStandardSubscription.cancelUrl,
                raw.onStandardSubscription.managementUrl,
                raw.onStandardSubscription.refundUrl,
                raw.onStandardSubscription.startDate,
                raw.onStandardSubscription.currentPeriodEnd,
                !raw.onStandardSubscription.cancelAtPeriodEnd,
                raw.onStandardSubscription.trialEnd != null && OffsetDateTime.now() < raw.onStandardSubscription.trialEnd
            )
        } else {
            return SubscriptionInfo.NoSubscription
        }
    }
}
