package app.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.data.stores.ColorTheme
import org.jalmeza.android.data.stores.Theme
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's theme from the start: the window is drawn in the stored theme's background, for staff only. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppThemeFromStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /** The colour most of the window is drawn in. */
    private fun mostDrawn(root: View): Int {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return pixels.toList().groupingBy { it }.eachCount().maxBy { it.value }.key
    }

    /** The colour most of the window is drawn in, once it is [colour] (or a minute has passed). */
    private fun drawnOnceIn(root: View, colour: Int): Int = FromStart.awaitOnMain { mostDrawn(root).takeIf { it == colour } } ?: mostDrawn(root)

    /** The settings, once the server's answer (the sounds switch) has been read. */
    private fun shown(root: View) =
        FromStart.awaitOnMain { FromStart.nodes(root, merged = false).firstOrNull { it.config.contains(SemanticsProperties.ToggleableState) } }

    /**
     * With Dark stored, the signed-in user is drawn the light scheme while stored as not staff; once the
     * server's user (a staff member) is stored, the dark one, and the system's dynamic colours once
     * DynamicSystem is stored.
     */
    @Test
    fun theStoredDarkThemeIsDrawnForStaffOnly() {
        stub.server.state().setStaff("ada@example.com", true)
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        runBlocking { app.appStore.updateData { it.copy(theme = Theme.Dark) } }
        val activity = FromStart.open("https://app.example/profile/sound-effects")
        val root = activity.window.decorView
        assertNotNull(shown(root))
        assertEquals(lightColorScheme().background.toArgb(), mostDrawn(root))

        // the user is fetched once the network is up
        FromStart.reportWifi(app)
        assertEquals(darkColorScheme().background.toArgb(), drawnOnceIn(root, darkColorScheme().background.toArgb()))

        runBlocking { app.appStore.updateData { it.copy(colorTheme = ColorTheme.DynamicSystem) } }
        val dynamic = dynamicDarkColorScheme(activity).background.toArgb()
        assertEquals(dynamic, drawnOnceIn(root, dynamic))
    }
}
