/*
 * Wraps RevenueCat PurchasesError values in one Exception subclass per failed operation, each
 * keeping the error with a fixed message and no cause.
 */
package org.jalmeza.android.utils.extensions

import com.revenuecat.purchases.PurchasesError

abstract class PurchasesException(message: String, cause: Throwable?) : Exception(message, cause) {
    class CustomerInfoException(val error: PurchasesError) : PurchasesException("Unable to retrieve customer info", null)
    class OfferingsException(val error: PurchasesError) : PurchasesException("Unable to retrieve product offering", null)
    /**
     * wasCanceled only picks the message and is not stored.
     */
    class PurchaseException(val error: PurchasesError, wasCanceled: Boolean) :
        PurchasesException(if (wasCanceled) "Purchase was canceled by the user" else "Purchase failed", null)
}
