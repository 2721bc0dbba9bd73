/*
 * Base class for failures that the billing library reports through a BillingResult. When the
 * exception is built, the result's response code is mapped once to a BillingFailureCause subtype.
 * That subtype carries the text from BillingHelpers.toMessage and is exposed as the standard
 * Throwable cause. Loggers and crash reporters therefore see the classified reason chained under
 * the operation-specific message.
 */
package org.jalmeza.android.ui.paywall.state

import billing.BillingHelpers
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

internal abstract class BillingException(
    final override val message: String,
    val billingResult: BillingResult,
) : Exception(message) {
    /**
     * Evaluated once, when the exception is built. An OK response yields null, and any code not
     * listed here falls through to Unknown.
     */
    val failureCause: BillingFailureCause? = when (billingResult.responseCode) {
        BillingResponseCode.NETWORK_ERROR,
        -> BillingFailureCause.NetworkError(BillingHelpers.toMessage(billingResult))
        BillingResponseCode.OK -> null
        BillingResponseCode.SERVICE_DISCONNECTED -> BillingFailureCause.ServiceDisconnected(
            BillingHelpers.toMessage(billingResult)
        )
        BillingResponseCode.FEATURE_NOT_SUPPORTED -> BillingFailureCause.FeatureNotSupported(
            BillingHelpers.toMessage(billingResult)
        )
        BillingResponseCode.USER_CANCELED -> {
            // The billing library reports a rejected payment method as a cancellation
            if ("payment" in BillingHelpers.toMessage(billingResult)) {
                BillingFailureCause.InvalidPaymentType(BillingHelpers.toMessage(billingResult))
            } else {
                BillingFailureCause.UserCancelled(BillingHelpers.toMessage(billingResult))
            }
        }
        BillingResponseCode.SERVICE_UNAVAILABLE -> BillingFailureCause.ServiceUnavailable(
            BillingHelpers.toMessage(billingResult)
        )
        BillingResponseCode.BILLING_UNAVAILABLE -> BillingFailureCause.BillingUnavailable(
            BillingHelpers.toMessage(billingResult)
        )
        BillingResponseCode.ITEM_UNAVAILABLE -> BillingFailureCause.ItemUnavailable(BillingHelpers.toMessage(billingResult))
        BillingResponseCode.DEVELOPER_ERROR -> BillingFailureCause.DeveloperError(BillingHelpers.toMessage(billingResult))
        BillingResponseCode.ERROR -> BillingFailureCause.Error(BillingHelpers.toMessage(billingResult))
        BillingResponseCode.ITEM_ALREADY_OWNED -> BillingFailureCause.ItemAlreadyOwned(
            BillingHelpers.toMessage(billingResult)
        )
        BillingResponseCode.ITEM_NOT_OWNED -> BillingFailureCause.ItemNotOwned(BillingHelpers.toMessage(billingResult))
        else -> BillingFailureCause.Unknown(BillingHelpers.toMessage(billingResult))
    }

    /**
     * Final so subclasses cannot replace the classified cause. It is null exactly when the
     * response code was OK.
     */
    final override val cause: Throwable?
        get() = failureCause
}
