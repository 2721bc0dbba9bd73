/*
 * Failure from setting up the billing connection, classified from its BillingResult.
 */
package org.jalmeza.android.ui.paywall.state

import com.android.billingclient.api.BillingResult

internal class BillingSetupException(
    message: String,
    billingResult: BillingResult,
) : BillingException(message, billingResult)
