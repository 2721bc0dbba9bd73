package app.subscription

/**
 * A plan as the subscription settings actions see it (written from SubscriptionActionHandler's
 * uses): the links for refund, cancel and manage; a Managed plan (a store subscription) also says
 * whether this app manages it and where its settings are; a Renewable one has a renew link.
 */
object SubscriptionInfo {
    interface Base {
        val refundUrl: String?
        val cancelUrl: String?
        val manageUrl: String?
    }

    interface Managed : Base {
        val isManagedByApp: Boolean
        val settingsUrl: String
    }

    interface Renewable : Base {
        val renewUrl: String?
    }
}
