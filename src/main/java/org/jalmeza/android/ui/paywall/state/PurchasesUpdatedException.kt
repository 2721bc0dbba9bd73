/*
 * Failure reported through a purchases update, classified from its BillingResult.
 */
package org.jalmeza.android.ui.paywall.state

import com.android.billingclient.api.BillingResult

internal class PurchasesUpdatedException(
    message: String,
    billingResult: BillingResult,
) : BillingException(message, billingResult)
