/*
 * Splits billing response codes into distinct exception types, so callers can branch on the kind
 * of failure with type checks instead of raw integer codes.
 */
package org.jalmeza.android.ui.paywall.state

/**
 * Each nested subtype carries only the message text. BillingException chooses which one to build
 * from the response code, and USER_CANCELED splits into either InvalidPaymentType or
 * UserCancelled.
 */
abstract class BillingFailureCause(message: String) : Exception(message) {
    internal class BillingUnavailable(message: String) : BillingFailureCause(message)

    internal class DeveloperError(message: String) : BillingFailureCause(message)

    internal class Error(message: String) : BillingFailureCause(message)

    internal class FeatureNotSupported(message: String) : BillingFailureCause(message)

    internal class InvalidPaymentType(message: String) : BillingFailureCause(message)

    internal class ItemAlreadyOwned(message: String) : BillingFailureCause(message)

    internal class ItemNotOwned(message: String) : BillingFailureCause(message)

    internal class ItemUnavailable(message: String) : BillingFailureCause(message)

    internal class NetworkError(message: String) : BillingFailureCause(message)

    internal class ServiceDisconnected(message: String) : BillingFailureCause(message)

    internal class ServiceUnavailable(message: String) : BillingFailureCause(message)

    /**
     * Fallback for response codes that BillingException does not map explicitly.
     */
    internal class Unknown(message: String) : BillingFailureCause(message)

    internal class UserCancelled(message: String) : BillingFailureCause(message)
}
