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
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The management screen's top bar, reached from the subscription settings, is the app theme's (Material 3) bar: its surface colour, not Material 2's default purple. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionManagementTopBarFromStartTest {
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
    fun theTopBarIsDrawnInTheThemesSurface() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The plan's entry opens the management screen with the native-cancellation flag on (as SubscriptionCancelFromStartTest).
        app.getSharedPreferences("amp-exp-\$default_instance", Context.MODE_PRIVATE).edit()
            .putString("gw_android_native_cancellation_07_2025", """{"value":"treatment"}""").commit()
        stub.server.state().setSubscribed(true)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val root = FromStart.open("https://learning.example/payment/subscription_settings").window.decorView
        FromStart.awaitOnMain { FromStart.clickable(root, "Subscription") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val title = FromStart.awaitOnMain { FromStart.nodes(root, merged = false).takeIf { "Your plan" !in FromStart.texts(root) }?.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Screen subs cancel title" } } }!!
        // The bar's right end, beside its title, once the settings page has gone.
        val x = root.width - (8 * root.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        assertEquals(lightColorScheme().surface.toArgb(), bitmap.getPixel(x, title.boundsInWindow.center.y.toInt()))
    }
}
