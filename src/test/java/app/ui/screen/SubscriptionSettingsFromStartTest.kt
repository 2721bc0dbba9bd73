package app.ui.screen

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.analytics.providers.recordActions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** Subscription management for an unpaid user from the start: the settings' premium row opens the subscription settings (tracked as viewed, and its screen view; their back arrow returns to the settings), which show the free plan (no subscription on the server) with Go Premium, which leads to the paywall. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionSettingsFromStartTest {
    companion object {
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
    fun theFreePlanLeadsToThePaywall() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")

        val tracked = recordActions()

        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
        FromStart.awaitOnMain { FromStart.clickable(root, "Premium") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The page's top bar names it (its title, no longer the settings' clickable row).
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Premium" in it && FromStart.clickable(root, "Premium") == null && FromStart.clickable(root, "Go Premium") != null } })
        // The page's back arrow (once the settings have left, the one clickable without a text or a state) returns to the settings.
        FromStart.awaitOnMain { FromStart.nodes(root, merged = true).singleOrNull { it.config.contains(SemanticsActions.OnClick) && SemanticsProperties.Text !in it.config && SemanticsProperties.ToggleableState !in it.config }?.takeIf { FromStart.clickable(root, "Go Premium") != null && FromStart.clickable(root, "Premium") == null } }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Premium").takeIf { FromStart.clickable(root, "Go Premium") == null } }!!.config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Go Premium")?.takeIf { FromStart.clickable(root, "Premium") == null } }!!
        // The page's scrolled column starts 8 dp under its top (app/ui/screen/SubscriptionSettingsContent.kt:112-117, 24 dp at the sides and 8 dp above).
        val scroll = FromStart.nodes(root, merged = true).single { it.config.contains(SemanticsActions.ScrollBy) }
        assertEquals(8 * root.resources.displayMetrics.density, scroll.children.minOf { it.boundsInRoot.top } - scroll.boundsInRoot.top, 1f)
        FromStart.awaitOnMain { FromStart.clickable(root, "Go Premium") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(tracked.toString(), FromStart.awaitOnMain { tracked.takeIf { "subscription_settings_viewed" in it && "viewed_subscription_settings" in it } } != null)

        // The paywall's own text: the settings row clicked above is labelled "Premium" too.
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Go Premium" !in it && "Paywall courses unlock: 50" in it } }
        assertTrue(FromStart.texts(root).toString(), shown != null)
    }
}

/** The subscription settings' failed load (the server out of reach) says so, and its Retry loads the plan once the server answers; on a wide screen the plan stands at most 600 wide in the page's middle, as the first commit caps and centres each section (app/ui/screen/SubscriptionSettingsContent.kt:49,119,127-131). */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w900dp-h800dp-mdpi")
class SubscriptionSettingsRetryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    private var server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun aFailedLoadIsRetried() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
        val premium = FromStart.awaitOnMain { FromStart.clickable(root, "Premium") }!!
        server.stop()
        premium.config[SemanticsActions.OnClick].action!!.invoke()
        val retry = FromStart.awaitOnMain { FromStart.clickable(root, "Retry") }
        assertTrue(FromStart.texts(root).toString(), retry != null && "Offline unable to connect" in FromStart.texts(root))

        server = StubServer.start(server.port(), server.state())
        retry!!.config[SemanticsActions.OnClick].action!!.invoke()
        val plan = FromStart.awaitOnMain { FromStart.clickable(root, "Go Premium") }
        assertNotNull(FromStart.texts(root).toString(), plan)
        // The section stands 600 wide in the middle (its plan header starts at its left edge); the
        // button keeps its own width, centred in it.
        val header = FromStart.nodes(root, merged = true).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Your plan" }
        assertEquals(150f, header.boundsInRoot.left, 1f)
        assertTrue(plan!!.boundsInRoot.width < 600f)
        assertEquals(900f - plan.boundsInRoot.right, plan.boundsInRoot.left, 1f)
    }
}
