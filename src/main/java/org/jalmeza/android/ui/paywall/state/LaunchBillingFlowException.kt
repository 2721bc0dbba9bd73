/*
 * Failure launching the purchase flow. Its message is "LaunchBillingFlowFailed: " followed by the
 * rendered BillingResult.
 */
package org.jalmeza.android.ui.paywall.state

import billing.BillingHelpers
import com.android.billingclient.api.BillingResult

internal class LaunchBillingFlowException(
    billingResult: BillingResult,
) : BillingException("LaunchBillingFlowFailed: ${BillingHelpers.toMessage(billingResult)}", billingResult)
