/*
 * Pairs one cancellation reason's identifier with its message text, compared by value.
 */
package app.subscription2

data class SubscriptionCancellationReason(
    val id: String,
    val message: String
)
