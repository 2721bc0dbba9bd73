package subscription

import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import org.json.JSONObject
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ActivePlayStoreSubscriptionTest {
    private fun entitlement(type: PeriodType, expires: Date?) = EntitlementInfo(
        "premium", true, false, type, Date(0), Date(0), expires, Store.PLAY_STORE,
        "1-year", null, false, null, null, OwnershipType.PURCHASED, JSONObject(),
    )

    @Test
    fun lapsedOrOpenEndedEntitlementLeavesTheUserUnpaid() {
        val lapsed = entitlement(PeriodType.NORMAL, Date(System.currentTimeMillis() - 60_000))
        val openEnded = entitlement(PeriodType.NORMAL, null)
        val trial = entitlement(PeriodType.TRIAL, Date(System.currentTimeMillis() + 60_000))
        val subscription = ActivePlayStoreSubscription(listOf(lapsed, openEnded, trial), null, null)

        assertNull(subscription.activeEntitlement(PeriodType.NORMAL))
        assertSame(trial, subscription.activeEntitlement(PeriodType.TRIAL))
    }
}
