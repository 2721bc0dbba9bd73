/*
 * Tests the subscription manager against the user store and against server answers faked in
 * process. managerAnswering builds a manager whose HTTP client answers every request with one JSON
 * envelope, and it reads the current subscription from a lambda at each request. A test can
 * therefore change a local variable between calls to subscriptionFlow, and the next load sees the
 * new plan. Each check takes the flow's last LoadingState and casts it to Loaded and Active, so a
 * failed or different result fails with a cast error. settingsTexts also renders
 * SubscriptionScreen and collects its merged semantics texts.
 */
package app.subscription2

import app.network.api.PaymentApi
import org.jalmeza.android.network.NetworkClient
import okhttp3.OkHttpClient
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.subscription.SubscriptionScreen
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionManagerImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val userStore = StorageModule().userStore(app)
    /**
     * The shared manager's client has no interceptor, unlike the ones managerAnswering builds;
     * only the premium test uses it.
     */
    private val manager = SubscriptionModule().subscriptionManagerImpl(app, userStore, NetworkStateMonitor(app), PaymentApi(NetworkClient(app, OkHttpClient())))

    @Test
    fun premiumFollowsTheStoredUser() = runBlocking {
        userStore.updateData { it.copy(user = it.user.copy(isPremiumMember = true)) }

        // first { it } waits for the first true value, so a state that starts false and turns true
        // later still passes. withTimeout makes the test fail after 20 s instead of hanging.
        withTimeout(20_000) { manager.premiumState.first { it } }
        // Without this, runBlocking would return withTimeout's Boolean, and JUnit needs test
        // methods that return void.
        Unit
    }

    /** A manager whose server answers the current subscription with [plan]'s JSON. */
    private fun managerAnswering(plan: () -> String): SubscriptionManagerImpl {
        // The interceptor builds the response itself and never calls chain.proceed, so no request
        // leaves the process. plan() is evaluated anew on every request.
        val answer = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"data":{"session":{"activeUser":{"currentSubscription":${plan()}}}}}""".toResponseBody("application/json".toMediaType())).build()
        }
        val api = PaymentApi(NetworkClient(app, OkHttpClient.Builder().addInterceptor(answer).build()))
        return SubscriptionModule().subscriptionManagerImpl(app, userStore, NetworkStateMonitor(app), api)
    }

    @Test
    fun aWebPlanHandsOnItsManagementAddress() = runBlocking {
        // The lambda captures this var, so one manager serves each loop pass with the plan set
        // just before it.
        var plan = ""
        val manager = managerAnswering { plan }
        for (kind in listOf("StandardSubscription", "AppleSubscription", "GroupSubscription", "GroupMembershipSubscription")) {
            // Each of the four typenames gets its own managementUrl, and manageUrl is expected to
            // equal it. The kind is also the assertion message, so a failure names the case.
            plan = """{"__typename":"$kind","cancelAtPeriodEnd":false,"cancelUrl":null,"currentPeriodEnd":"2026-02-01T00:00:00Z","isAdmin":false,""" +
                """"managementUrl":"https://learning.example/account/$kind","recurring":null,"refundUrl":null,"renewUrl":null,"startDate":"2026-01-01T00:00:00Z","trialEnd":null}"""
            // last() returns only once subscriptionFlow completes, so the flow must finish after
            // its load.
            val loaded = manager.subscriptionFlow().last() as LoadingState.Loaded
            assertEquals(kind, "https://learning.example/account/$kind", (loaded.value as billing.SubscriptionInfo.Active).manageUrl)
        }
    }

    /** A gift's period and a plan's month or year interval give its kind, not the span of its dates; a trial that has ended is none. */
    @Test
    fun aPlanTakesItsKindFromWhatTheServerNames() = runBlocking {
        // A gift with period LIFETIME and no endDate is expected to be Kind.Lifetime.
        var plan = """{"__typename":"GiftSubscription","endDate":null,"period":"LIFETIME","startDate":"2026-01-01T00:00:00Z"}"""
        val manager = managerAnswering { plan }
        assertEquals(billing.SubscriptionInfo.Kind.Lifetime, ((manager.subscriptionFlow().last() as LoadingState.Loaded).value as billing.SubscriptionInfo.Active).kind)

        // Here currentPeriodEnd and trialEnd are seven days after startDate, but recurring says
        // YEAR. Annual is expected, so the interval decides the kind, not the span.
        plan = """{"__typename":"StandardSubscription","cancelAtPeriodEnd":false,"cancelUrl":null,"currentPeriodEnd":"2026-01-08T00:00:00Z","managementUrl":null,""" +
            """"recurring":{"interval":"YEAR","intervalCount":1},"refundUrl":null,"startDate":"2026-01-01T00:00:00Z","trialEnd":"2026-01-08T00:00:00Z"}"""
        val standard = (manager.subscriptionFlow().last() as LoadingState.Loaded).value as billing.SubscriptionInfo.Active
        assertEquals(billing.SubscriptionInfo.Kind.Annual, standard.kind)
        assertFalse(standard.isTrial())
    }

    /** The texts that the subscription settings show for the plan that the server answers as [plan]. */
    private fun settingsTexts(plan: String): List<String> {
        // runBlocking is needed because the calling tests are not suspending.
        val info = runBlocking { (managerAnswering { plan }.subscriptionFlow().last() as LoadingState.Loaded).value }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SubscriptionScreen(info, Modifier, {}, { _, _ -> }, {}) }
        // Idling the main looper runs the pending composition and layout, so the semantics tree is
        // filled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The content view's first child is the ComposeView, and its first child is the view
        // implementing ViewRootForTest. Merged nodes carry their children's texts, and flatMap
        // gathers every Text entry.
        return ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest)
            .semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** A gift isn't paid again (SubscriptionMapper gives it no will-renew flag): the settings say when it ends. */
    @Test
    fun aGiftSaysWhenItEnds() {
        // A YEAR gift with an endDate is expected to show an "Ends on" line and no "Renews on"
        // line.
        val texts = settingsTexts("""{"__typename":"GiftSubscription","endDate":"2027-03-15T12:00:00Z","period":"YEAR","startDate":"2026-03-15T12:00:00Z"}""")
        assertTrue(texts.toString(), texts.any { it.startsWith("Ends on ") })
        assertFalse(texts.toString(), texts.any { it.startsWith("Renews on ") })
    }

    /**
     * SubscriptionMapper.periodTypeOf's bands: a span outside the month, quarter and year bands names no period, nor does
     * a group membership, which the settings name with their generic label.
     */
    @Test
    fun aPlanOfNoKnownPeriodIsNotCalledMonthly() = runBlocking {
        var plan = ""
        val manager = managerAnswering { plan }
        // Plans built here have recurring set to null, so the kind can only come from the span
        // between startDate and currentPeriodEnd.
        fun standard(end: String) = """{"__typename":"StandardSubscription","cancelAtPeriodEnd":false,"cancelUrl":null,"currentPeriodEnd":"$end","managementUrl":null,""" +
            """"recurring":null,"refundUrl":null,"startDate":"2026-01-01T00:00:00Z","trialEnd":null}"""
        // The ends fall 7, 181, 31 and 90 days after startDate. The first two are expected to be
        // Unknown, and the last two Month and ThreeMonth.
        for ((end, kind) in listOf("2026-01-08" to "Unknown", "2026-07-01" to "Unknown", "2026-02-01" to "Month", "2026-04-01" to "ThreeMonth")) {
            plan = standard("${end}T00:00:00Z")
            // The kind's name is compared as a string, and end is the message, so a failure names
            // the span that was misread.
            assertEquals(end, kind, ((manager.subscriptionFlow().last() as LoadingState.Loaded).value as billing.SubscriptionInfo.Active).kind.name)
        }
        // This group membership has no recurring or startDate. The settings are expected to show
        // the generic "Premium" label and no text starting with "Monthly".
        val texts = settingsTexts("""{"__typename":"GroupMembershipSubscription","cancelAtPeriodEnd":false,"cancelUrl":null,"currentPeriodEnd":"2026-02-01T00:00:00Z","managementUrl":null,"refundUrl":null}""")
        assertTrue(texts.toString(), "Premium" in texts)
        assertFalse(texts.toString(), texts.any { it.startsWith("Monthly") })
    }
}
