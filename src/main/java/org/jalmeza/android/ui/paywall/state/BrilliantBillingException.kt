/*
 * Base class for billing failures that wrap another Throwable instead of a BillingResult.
 */
package org.jalmeza.android.ui.paywall.state

internal abstract class BrilliantBillingException(message: String, cause: Throwable) : Exception(message, cause)
