package app.ui.screen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.annotation.GraphicsMode

/**
 * Back from the management screen, the subscription settings screen shows the plan as the server
 * has it now: viewing the screen refreshes the user's subscription (the first commit's
 * SubscriptionViewedTracker calls what its retry, refreshUserSubscription, calls). Here the plan
 * ends (the test's own call to the server stand-in) while the user is in the cancellation flow.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionBackFromManagementTest {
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
    fun theSettingsScreenShowsThePlanAsItIsNowWhenTheUserComesBack() {
        val app = ApplicationProvider.getApplicationContext<App>()
        app.getSharedPreferences("amp-exp-\$default_instance", Context.MODE_PRIVATE).edit()
            .putString("gw_android_native_cancellation_07_2025", """{"value":"treatment"}""").commit()
        stub.server.state().setSubscribed(true)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val activity = FromStart.open("https://learning.example/payment/subscription_settings")
        val root = activity.window.decorView
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Monthly (Google)" in it } })

        // The plan ends on the server while the user is on the management screen.
        FromStart.clickable(root, "Subscription")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The management screen shows alone (the settings screen has left the composition).
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Screen subs cancel title" in it && "Your plan" !in it } })
        // Its top bar is the app theme's (Material 3) bar: the theme's surface at the bar's right end, beside its title, not Material 2's purple.
        val title = FromStart.nodes(root, merged = false).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Screen subs cancel title" } }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        assertEquals(lightColorScheme().surface.toArgb(), bitmap.getPixel(root.width - (8 * root.resources.displayMetrics.density).toInt(), title.boundsInWindow.center.y.toInt()))
        stub.server.state().setSubscribed(false)
        activity.onBackPressedDispatcher.onBackPressed()

        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Your plan" in it && "Screen subs cancel title" !in it } })
        // Back on the settings screen: no plan any more, so it offers Go Premium.
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Go Premium" in it && "Monthly (Google)" !in it } })
    }
}
