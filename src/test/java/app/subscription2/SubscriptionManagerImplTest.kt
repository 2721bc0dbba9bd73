package app.subscription2

import app.network.api.PaymentApi
import org.jalmeza.android.network.NetworkClient
import okhttp3.OkHttpClient
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.graphql.queries.NetworkStateMonitor
import config.StorageModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import loading.LoadingState
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionManagerImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val userStore = StorageModule().userStore(app)
    private val manager = SubscriptionModule().subscriptionManagerImpl(app, userStore, NetworkStateMonitor(app), PaymentApi(NetworkClient(app, OkHttpClient())))

    @Test
    fun premiumFollowsTheStoredUser() = runBlocking {
        userStore.updateData { it.copy(user = it.user.copy(isPremiumMember = true)) }

        withTimeout(20_000) { manager.premiumState.first { it } }
        Unit
    }

    /** A manager whose server answers the current subscription with [plan]'s JSON. */
    private fun managerAnswering(plan: () -> String): SubscriptionManagerImpl {
        val answer = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"data":{"session":{"activeUser":{"currentSubscription":${plan()}}}}}""".toResponseBody("application/json".toMediaType())).build()
        }
        val api = PaymentApi(NetworkClient(app, OkHttpClient.Builder().addInterceptor(answer).build()))
        return SubscriptionModule().subscriptionManagerImpl(app, userStore, NetworkStateMonitor(app), api)
    }

    @Test
    fun aWebPlanHandsOnItsManagementAddress() = runBlocking {
        var plan = ""
        val manager = managerAnswering { plan }
        for (kind in listOf("StandardSubscription", "AppleSubscription", "GroupSubscription", "GroupMembershipSubscription")) {
            plan = """{"__typename":"$kind","cancelAtPeriodEnd":false,"cancelUrl":null,"currentPeriodEnd":"2026-02-01T00:00:00Z","isAdmin":false,""" +
                """"managementUrl":"https://learning.example/account/$kind","recurring":null,"refundUrl":null,"renewUrl":null,"startDate":"2026-01-01T00:00:00Z","trialEnd":null}"""
            val loaded = manager.subscriptionFlow().last() as LoadingState.Loaded
            assertEquals(kind, "https://learning.example/account/$kind", (loaded.value as billing.SubscriptionInfo.Active).manageUrl)
        }
    }

    /** A gift's period and a plan's month or year interval give its kind, not the span of its dates; a trial that has ended is none. */
    @Test
    fun aPlanTakesItsKindFromWhatTheServerNames() = runBlocking {
        var plan = """{"__typename":"GiftSubscription","endDate":null,"period":"LIFETIME","startDate":"2026-01-01T00:00:00Z"}"""
        val manager = managerAnswering { plan }
        assertEquals(billing.SubscriptionInfo.Kind.Lifetime, ((manager.subscriptionFlow().last() as LoadingState.Loaded).value as billing.SubscriptionInfo.Active).kind)

        plan = """{"__typename":"StandardSubscription","cancelAtPeriodEnd":false,"cancelUrl":null,"currentPeriodEnd":"2026-01-08T00:00:00Z","managementUrl":null,""" +
            """"recurring":{"interval":"YEAR","intervalCount":1},"refundUrl":null,"startDate":"2026-01-01T00:00:00Z","trialEnd":"2026-01-08T00:00:00Z"}"""
        val standard = (manager.subscriptionFlow().last() as LoadingState.Loaded).value as billing.SubscriptionInfo.Active
        assertEquals(billing.SubscriptionInfo.Kind.Annual, standard.kind)
        assertFalse(standard.isTrial())
    }
}
