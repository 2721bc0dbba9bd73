package app.billing

/**
 * Where the user's subscription stands for the paywall: nothing under way, or a store purchase of
 * [Processing.product] done and waiting for the server to grant premium.
 */
sealed interface SubscriptionStatus {
    data object Initial : SubscriptionStatus

    data class Processing(val product: subscription.Product) : SubscriptionStatus
}
