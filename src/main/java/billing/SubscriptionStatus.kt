package billing

/**
 * The plan a user is cancelling, as the cancellation flow reads it: whether it is a trial and
 * where it is managed. A plan bought in the app is managed in the store under its product id.
 */
sealed interface SubscriptionStatus {
    val isTrial: Boolean
    val manageUrl: String?

    data class InApp(val productId: String, override val isTrial: Boolean) : SubscriptionStatus {
        override val manageUrl: String? get() = null
    }

    data class Web(override val manageUrl: String?, override val isTrial: Boolean) : SubscriptionStatus
}
