package billing

import com.android.billingclient.api.BillingResult

/**
 * Text of a Play billing result, used in billing exception messages.
 */
object BillingHelpers {
    fun toMessage(billingResult: BillingResult): String =
        "responseCode=${billingResult.responseCode}, debugMessage=${billingResult.debugMessage}"
}
