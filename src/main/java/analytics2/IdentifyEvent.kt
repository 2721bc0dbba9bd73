/*
 * Event whose type is always "$identify"; every other field comes from AnalyticsEvent.
 */
package analytics2

class IdentifyEvent : AnalyticsEvent() {
    override val eventType: String
        get() = "\$identify"
}
