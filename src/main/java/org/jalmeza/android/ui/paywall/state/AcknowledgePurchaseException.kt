/*
 * Failure from acknowledging a purchase, classified from its BillingResult like other
 * BillingExceptions.
 */
package org.jalmeza.android.ui.paywall.state

import com.android.billingclient.api.BillingResult

internal class AcknowledgePurchaseException(
    message: String,
    billingResult: BillingResult,
) : BillingException(message, billingResult)
