/*
 * Navigation arguments: the product id and an optional trial length.
 */
package app.lesson

data class PostCheckoutNavArgs(
    val productId: String,
    val trialLength: Int?,
)
