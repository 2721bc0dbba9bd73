/*
 * Event whose type is always "revenue_amount"; every other field comes from AnalyticsEvent.
 */
package analytics2

class RevenueEvent : AnalyticsEvent() {
    override val eventType: String
        get() = "revenue_amount"
}
