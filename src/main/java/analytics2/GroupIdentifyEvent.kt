/*
 * Group-identify event with the fixed type "$groupidentify".
 */
package analytics2

class GroupIdentifyEvent : AnalyticsEvent() {
    override val eventType: String
        get() = "\$groupidentify"

    /**
     * Identity comes from both group maps being set; userId and deviceId are ignored.
     */
    override fun hasIdentity(): Boolean {
        return groupProperties != null && groupIdentifyProperties != null
    }
}
