package ui.paywall

import app.network.api.PaymentApi
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.analytics.providers.recordActions
import okhttp3.OkHttpClient
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.billing.Product as PaywallOffer
import app.graphql.queries.NetworkStateMonitor
import app.navigation.NavigatorImpl
import app.navigation.destinations.HomeScreenDestination
import app.navigation.destinations.PaywallScreenDestination
import app.paywall2.PaywallScreen as PaywallPlansPage
import app.paywall2.PurchaseSheet
import app.state.ScreenManager
import app.subscription2.SubscriptionManager
import app.subscription2.SubscriptionManagerImpl
import app.subscription2.SubscriptionModule
import config.DatabaseModule
import config.StorageModule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import subscription.Product
import subscription.Products
import subscription.PurchaseStatus

// One class per job, each in a JVM of its own (Compose's main-thread dispatcher is static).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class PaywallScreenTest {
    protected val app = ApplicationProvider.getApplicationContext<Application>()
    protected val userStore = StorageModule().userStore(app)
    protected val manager = SubscriptionModule().subscriptionManagerImpl(app, userStore, NetworkStateMonitor(app), PaymentApi(NetworkClient(app, OkHttpClient())))
    private lateinit var activity: ComponentActivity

    protected fun show(content: @Composable () -> Unit) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes() = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
        .getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    protected fun texts() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    protected fun descriptions() = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    protected fun click(text: String) {
        nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in node.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(texts().toString(), condition())
    }
}

class PaywallScreenUnpaidUserTest : PaywallScreenTest() {
    /** An unpaid user's paywall shows premium and the number of courses it unlocks (none stored here: 40, as the app shows the count). */
    @Test
    fun anUnpaidUserSeesThePremiumPaywall() {
        val viewModel = PaywallViewModel(DatabaseModule().brDatabase(app), ScreenManager(), manager, userStore)
        show { PaywallScreen(NavigatorImpl(rememberNavController()), viewModel) }
        waitUntil { "Paywall courses unlock: 40" in texts() }
        assertTrue("Premium" in texts())
    }
}

class PaywallScreenPremiumUserTest : PaywallScreenTest() {
    /** Once the user is premium (this test's own call), the paywall, opened as the premium tab, has nothing left to show and goes home. */
    @Test
    fun aUserWhoTurnsPremiumLeavesThePaywallForHome() {
        val viewModel = PaywallViewModel(DatabaseModule().brDatabase(app), ScreenManager(), manager, userStore)
        lateinit var nav: NavHostController
        show {
            nav = rememberNavController()
            NavHost(nav, PaywallScreenDestination.route) {
                composable(PaywallScreenDestination.route) { PaywallScreen(NavigatorImpl(nav), viewModel) }
                composable(HomeScreenDestination.route) { }
            }
        }
        waitUntil { "Premium" in texts() }

        runBlocking { userStore.updateData { it.copy(user = it.user.copy(isPremiumMember = true)) } }

        waitUntil { nav.currentDestination?.route == HomeScreenDestination.route }
    }
}

class PaywallPurchaseTest : PaywallScreenTest() {
    /**
     * The paywall page shows the plans billing hands it; buying one is answered unpaid (no store configured). Opened
     * outside the premium tab, its close button carries the first commit's description (PaywallFooter's "premium").
     */
    @Test
    fun aPlanBoughtFromThePaywallStaysUnpaid() {
        val products = Products(Product.Annual("premium_annual", 119.88f, "$9.99", "$119.88", "USD"), Product.Monthly("premium_monthly", 24.99f, "$24.99", "USD"), null)
        val offer = PaywallOffer(products, flowOf(null), null)
        show { PaywallPlansPage(offer, 40, true, {}, {}, PurchaseLauncher(LocalContext.current, manager)) }
        waitUntil { texts().containsAll(listOf("Paywall annual $9.99", "Paywall monthly $24.99")) }
        assertTrue(descriptions().toString(), "premium" in descriptions())

        val tracked = recordActions("google_wallet_failed_reason")
        click("Paywall annual")

        assertEquals(PurchaseStatus.Failure(PurchaseStatus.FailureReason.StoreProblem), manager.purchaseStatusFlow.value)
        assertFalse(manager.premiumState.value)
        waitUntil { tracked.size >= 2 }
        assertEquals(listOf("google_wallet_clicked null", "google_wallet_failed StoreProblem"), tracked.sorted())
    }
}

class PurchaseSheetCloseTest : PaywallScreenTest() {
    /** The purchase sheet's header (outside the end state) has the close button, described as the first commit's sheet header describes it. */
    @Test
    fun theSheetsCloseButtonIsDescribed() {
        val products = Products(Product.Annual("premium_annual", 119.88f, "$9.99", "$119.88", "USD"), Product.Monthly("premium_monthly", 24.99f, "$24.99", "USD"), null)
        show { PurchaseSheet(PaywallOffer(products, flowOf(null), null), false, {}, {}, {}) }
        waitUntil { "premium" in descriptions() }
    }
}

class PaywallPlansSettleTest : PaywallScreenTest() {
    /**
     * With the store's plans (what RevenueCat's offering gives; the stand-ins hold none), the paywall shows them and
     * then rests: PaywallPage collects SubscriptionManager.product() while it draws, so a new flow from each call
     * would start a new collection, a new Product and another frame, for as long as the paywall is open.
     */
    @Test
    fun thePaywallWithPlansStopsRedrawing() {
        @Suppress("UNCHECKED_CAST")
        val products = SubscriptionManagerImpl::class.java.getDeclaredField("products").apply { isAccessible = true }.get(manager) as MutableStateFlow<Products?>
        products.value = Products(Product.Annual("premium_annual", 119.88f, "$9.99", "$119.88", "USD"), Product.Monthly("premium_monthly", 24.99f, "$24.99", "USD"), null)
        var draws = 0
        val counted = object : SubscriptionManager by manager {
            override fun product() = manager.product().also { draws++ }
        }
        val viewModel = PaywallViewModel(DatabaseModule().brDatabase(app), ScreenManager(), counted, userStore)
        ShadowChoreographer.setPaused(true)
        show { PaywallScreen(NavigatorImpl(rememberNavController()), viewModel) }
        val frames = { repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5) } }
        frames()
        assertTrue(texts().toString(), texts().containsAll(listOf("Paywall annual $9.99", "Paywall monthly $24.99")))
        val drawn = draws
        frames()
        assertEquals(drawn, draws)
    }
}
