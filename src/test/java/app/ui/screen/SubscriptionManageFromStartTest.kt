package app.ui.screen

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.jalmeza.android.network.StubServerRule

/**
 * Managing a Play plan from the start: the server holds ada's Google subscription (set by this
 * test), the app's billing doesn't, and the native-cancellation flag is off (no variants), so the
 * plan's settings entry goes through SubscriptionActionHandler to the Play subscription settings;
 * its contact entry opens the mail chooser.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionManageFromStartTest {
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
    fun aPlayPlanOpensThePlaySubscriptionSettings() {
        val app = ApplicationProvider.getApplicationContext<App>()
        stub.server.state().setSubscribed(true)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val activity = FromStart.open("https://learning.example/payment/subscription_settings")
        val root = activity.window.decorView
        val entry = FromStart.awaitOnMain { FromStart.clickable(root, "Subscription") }
        assertNotNull(FromStart.texts(root).toString(), entry)
        // The server's plan runs a month and is not cancelled: a monthly Play plan that renews.
        val shown = FromStart.texts(root)
        assertTrue(shown.toString(), "Monthly (Google)" in shown && shown.any { it.startsWith("Renews on ") })
        entry!!.config[SemanticsActions.OnClick].action!!.invoke()

        val started = FromStart.awaitOnMain { shadowOf(activity).nextStartedActivity }
        assertEquals("play.google.com", started?.data?.host)
        assertEquals("/store/account/subscriptions", started?.data?.path)
        // No billing of the app's holds the plan here, so no product id goes with it (not its management address).
        assertEquals("", started?.data?.getQueryParameter("sku"))

        // The plan's contact entry mails support (ContextStartAction), through the system chooser.
        val chooser = android.content.ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser, android.content.IntentFilter(android.content.Intent.ACTION_CHOOSER).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT) })
        FromStart.clickable(root, "Feedback chooser title")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val mail = FromStart.awaitOnMain { shadowOf(activity).nextStartedActivity }
        assertEquals("mailto:", mail?.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)?.dataString)
    }
}
