package org.jalmeza.android.ui.paywall.state

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BillingExceptionTest {
    private fun result(code: Int, debug: String) =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(debug).build()

    @Test
    fun cancelledPurchaseIsUserCancelledUnlessThePaymentWasRejected() {
        val cancelled = PurchasesUpdatedException("purchase", result(BillingResponseCode.USER_CANCELED, "closed"))
        val rejected = PurchasesUpdatedException("purchase", result(BillingResponseCode.USER_CANCELED, "payment declined"))

        assertTrue(cancelled.cause is BillingFailureCause.UserCancelled)
        assertTrue(rejected.cause is BillingFailureCause.InvalidPaymentType)
    }

    @Test
    fun launchFailureNamesItsStepAndOkCarriesNoCause() {
        val owned = LaunchBillingFlowException(result(BillingResponseCode.ITEM_ALREADY_OWNED, "owned"))
        assertTrue(owned.message.startsWith("LaunchBillingFlowFailed: "))
        assertTrue(owned.cause is BillingFailureCause.ItemAlreadyOwned)

        assertNull(LaunchBillingFlowException(result(BillingResponseCode.OK, "")).cause)
    }
}
