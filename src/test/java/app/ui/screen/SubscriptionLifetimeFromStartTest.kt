package app.ui.screen

import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A lifetime plan from the start: the server holds ada's LifetimeSubscription (set by this test);
 * the subscription settings show it as Lifetime with its premium badge and lifetime note, started
 * and never renewing or ending.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionLifetimeFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun aLifetimePlanShowsItsBadgeAndNote() {
        val app = ApplicationProvider.getApplicationContext<App>()
        stub.server.state().setSubscribed(true)
        stub.server.state().setLifetime(true)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val root = FromStart.open("https://learning.example/payment/subscription_settings").window.decorView
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Lifetime" in it } }
        assertNotNull(FromStart.texts(root).toString(), shown)
        assertTrue(shown.toString(), "PREMIUM" in shown!! && "Your lifetime plan has no end date." in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("Started on ") } && shown.none { it.startsWith("Renews on ") || it.startsWith("Ends on ") })
    }
}
