/*
 * Failure while fetching products, keeping the underlying Throwable as its cause.
 */
package org.jalmeza.android.ui.paywall.state

internal class FetchProductsException(
    message: String,
    cause: Throwable,
) : BrilliantBillingException(message, cause)
