package app.deeplink

/** The user's plan, as the navigation rules (shouldShowNux) compare it. */
enum class SubscriptionTier {
    Free,
    Premium,
}
