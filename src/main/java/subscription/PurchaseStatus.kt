package subscription

/**
 * Where the current store purchase stands, as app.subscription2.PurchaseStatusObserver reads it:
 * nothing yet, the buy button clicked, the store working, or its result.
 */
sealed interface PurchaseStatus {
    data object Idle : PurchaseStatus

    data object Clicked : PurchaseStatus

    data object Loading : PurchaseStatus

    data class Failure(val reason: FailureReason) : PurchaseStatus

    data class Success(val product: Product) : PurchaseStatus

    enum class FailureReason {
        PremiumNotGranted,
        Unknown,
        Network,
        ProductNotFound,
        AlreadyPurchased,
        StoreProblem,
        Canceled,
    }
}
