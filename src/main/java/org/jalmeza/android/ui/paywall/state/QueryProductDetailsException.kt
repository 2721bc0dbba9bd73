/*
 * Failure querying product details, classified from the BillingResult that the query returned.
 */
package org.jalmeza.android.ui.paywall.state

import com.android.billingclient.api.BillingResult

internal class QueryProductDetailsException(
    message: String,
    billingResult: BillingResult,
) : BillingException(message, billingResult)
