package app.ui.screen

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.analytics.providers.recordActions
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Cancelling a Play plan from the start: with the native-cancellation flag on (its variant stored on
 * the device) and a plan the app's billing doesn't hold, the plan's entry opens the management
 * screen (tracked as viewed), and the cancellation flow goes page by page to its end, the reason chosen
 * reaching the server and the last page opening the plan's management (the server's Play address).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionCancelFromStartTest {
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
    fun withTheFlagOnThePlanIsCancelledStepByStep() {
        val app = ApplicationProvider.getApplicationContext<App>()
        app.getSharedPreferences("amp-exp-\$default_instance", Context.MODE_PRIVATE).edit()
            .putString("gw_android_native_cancellation_07_2025", """{"value":"treatment"}""").commit()
        stub.server.state().setSubscribed(true)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val tracked = recordActions()
        val activity = FromStart.open("https://learning.example/payment/subscription_settings")
        val root = activity.window.decorView

        fun click(label: String) {
            val node = FromStart.awaitOnMain { FromStart.clickable(root, label) }
            assertNotNull(FromStart.texts(root).toString(), node)
            node!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // Next moves on from the page the pager stands on, which it does once its scroll offset is that many pages
        // wide. While a page turns in, its texts show from the first frame, and a Next tapped then moves on from the page before.
        fun turnedTo(page: Int) {
            val turned = FromStart.awaitOnMain {
                FromStart.nodes(root, merged = false).firstNotNullOfOrNull { n ->
                    n.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.takeIf { it.value() == page * n.size.width.toFloat() }
                }
            }
            assertNotNull(FromStart.texts(root).toString(), turned)
        }
        // The plan's entry opens the management screen, with no pages while the device doesn't know the user is premium.
        click("Subscription")
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "No active subscription" in it } })
        FromStart.reportWifi(app)
        // The app refreshes the user from the server once online: premium, as the server says. The link
        // that opened the settings was handled once: the user stays on the management screen, now with its pages.
        assertNotNull(FromStart.awaitOnMain { runBlocking { app.userStore.data.first().user.isPremiumMember }.takeIf { it } })
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Screen subs cancel header subtitle" in it } })
        assertNotNull(tracked.toString(), FromStart.awaitOnMain { tracked.takeIf { "viewed_subscription_management" in it } })
        click("Next")
        turnedTo(1)
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Status heading your perks" in it } })
        click("Next")
        turnedTo(2)
        click("Too expensive")
        click("Next")
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Done" in it } })
        assertNotNull(FromStart.awaitOnMain { stub.server.state().currentUser().cancellationReasons().takeIf { it == listOf("price") } })
        // The last page's CTA opens the plan's management, at the server's address for it.
        click("Manage Subscription")
        assertNotNull(FromStart.awaitOnMain { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.data?.host == "play.google.com" } })
    }
}
