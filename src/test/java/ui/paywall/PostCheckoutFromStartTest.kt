package ui.paywall

import androidx.test.core.app.ApplicationProvider
import app.navigation.destinations.PaywallScreenDestination
import app.navigation.destinations.PostCheckoutScreenDestination
import app.subscription2.SubscriptionManagerImpl
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.ApiConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import subscription.Product
import subscription.PurchaseStatus

/** The premium link from the start: an unpaid user is on the paywall and sees it; a purchase that goes through opens the post-checkout screen. */
@RunWith(RobolectricTestRunner::class)
class PostCheckoutFromStartTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun aPurchaseThatGoesThroughOpensPostCheckout() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val domain = "127.0.0.1:${server.port()}"
        ApiConfig.current = ApiConfig("local", "http", domain)
        runBlocking { app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", domain)) } }
        FromStart.signIn(app, "u-12", "ada@example.com")
        val activity = FromStart.open("https://app.example/premium")
        val screen = { activity.mainViewModel.screenManager.activeScreenState.value.first }
        assertEquals(PaywallScreenDestination, FromStart.awaitOnMain { screen().takeIf { it == PaywallScreenDestination } })
        // The unpaid user's paywall: premium and the courses it unlocks (the server's three, synced, shown as 50: the least the count shows once courses are stored).
        val root = activity.window.decorView
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { it.containsAll(listOf("Premium", "Paywall courses unlock: 50")) } })

        // The app's one billing manager (Hilt's singleton; no entry point hands it out, so it is read
        // from the generated component). It answers unpaid; this test's own call makes the purchase
        // go through, as the store would report it.
        val component = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val manager = component.javaClass.getDeclaredMethod("subscriptionManager").apply { isAccessible = true }.invoke(component) as SubscriptionManagerImpl
        assertFalse(manager.premiumState.value)
        manager.purchaseStatusFlow.value = PurchaseStatus.Success(Product.Annual("premium_annual", 119.88f, "$9.99", "$119.88", "USD"))

        assertEquals(PostCheckoutScreenDestination, FromStart.awaitOnMain { screen().takeIf { it == PostCheckoutScreenDestination } })
    }
}
