package app.ui.screen

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A plan bought on the web, from the start: the server holds ada's StandardSubscription (set by this
 * test) with cancel, refund and management links; its cancel and refund entries each open their own
 * link (SubscriptionActionHandler's Cancel and Refund), not the management one. Below its entries on
 * the default 320x470 screen, the page scrolls (as the first commit's SubscriptionSettingsContent.kt's
 * content does) to its last entry, contact support.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionWebPlanFromStartTest {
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
    fun aWebPlansEntriesOpenTheirOwnLinks() {
        val app = ApplicationProvider.getApplicationContext<App>()
        stub.server.state().setSubscribed(true)
        stub.server.state().setWebPlan(true)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val activity = FromStart.open("https://learning.example/payment/subscription_settings")
        val root = activity.window.decorView
        val refund = FromStart.awaitOnMain { FromStart.clickable(root, "Request a refund") }
        assertNotNull(FromStart.texts(root).toString(), refund)
        val page = FromStart.nodes(root, merged = true).firstOrNull { SemanticsActions.ScrollBy in it.config }
        assertNotNull("the subscription settings don't scroll", page)
        page!!.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        val contact = FromStart.awaitOnMain { FromStart.clickable(root, "Feedback chooser title")?.boundsInRoot?.takeIf { it.height > 0f && it.bottom <= root.height } }
        assertNotNull("contact support is out of reach", contact)
        FromStart.clickable(root, "Subscription")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("https://billing.example/cancel", FromStart.awaitOnMain { shadowOf(activity).nextStartedActivity }?.dataString)
        refund!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("https://billing.example/refund", FromStart.awaitOnMain { shadowOf(activity).nextStartedActivity }?.dataString)
    }
}
