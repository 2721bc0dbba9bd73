package app.subscription

/** What the user asked to do with a plan (written from SubscriptionActionHandler's branches). */
enum class SubscriptionAction { Renew, Refund, Cancel, Manage }
