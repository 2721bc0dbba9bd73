/*
 * Failure querying existing purchases, classified from the BillingResult that the query returned.
 */
package org.jalmeza.android.ui.paywall.state

import com.android.billingclient.api.BillingResult

internal class QueryPurchasesException(
    message: String,
    billingResult: BillingResult,
) : BillingException(message, billingResult)
