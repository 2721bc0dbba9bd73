/*
 * Failure for an empty product details result, classified from its BillingResult.
 */
package org.jalmeza.android.ui.paywall.state

import com.android.billingclient.api.BillingResult

internal class ProductDetailsEmptyException(
    message: String,
    billingResult: BillingResult,
) : BillingException(message, billingResult)
