/*
 * Wraps a validation error, and its message gains a "ValidatePurchasesFailed: " prefix.
 */
package org.jalmeza.android.ui.paywall.state

internal class ValidatePurchasesException(
    message: String,
    cause: Throwable
) : BrilliantBillingException("ValidatePurchasesFailed: $message", cause)
