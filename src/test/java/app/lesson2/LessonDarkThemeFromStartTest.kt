package app.lesson2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.test.core.app.ApplicationProvider
import androidx.webkit.WebSettingsCompat
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.data.stores.Theme
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LessonDarkThemeFromStartTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /**
     * A staff member with the Dark theme stored opens a lesson: while the stored user isn't known as
     * staff yet the app is drawn light and the lesson page is not darkened; once the server's user
     * (a staff member) is stored the app is drawn dark, and the lesson page is darkened with it (the
     * first commit draws the lesson's view through web.ui.compose.WebView, which sets the web view's
     * darkening from the theme).
     */
    @Test
    fun theLessonPageFollowsTheAppsTheme() {
        stub.server.state().setStaff("ada@example.com", true)
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        runBlocking { app.appStore.updateData { it.copy(theme = Theme.Dark) } }
        val activity = FromStart.open("https://learnapp.example/courses/logic-deduction/truth-tellers/knights-and-knaves")

        val lesson = FromStart.awaitOnMain { find(activity.window.decorView) }
        assertNotNull("the lesson's web view is shown", lesson)
        assertEquals(Theme.Light, activity.mainViewModel.theme.value)
        assertEquals("in the light theme the lesson page is not darkened", false,
            FromStart.awaitOnMain { WebSettingsCompat.isAlgorithmicDarkeningAllowed(lesson!!.settings).takeIf { !it } } ?: true)
        // With no network yet the page is read from the cache (the first commit's web.ui.compose.WebView sets it)
        assertEquals("offline, the lesson page comes from the cache", WebSettings.LOAD_CACHE_ELSE_NETWORK,
            FromStart.awaitOnMain { lesson!!.settings.cacheMode.takeIf { it == WebSettings.LOAD_CACHE_ELSE_NETWORK } } ?: lesson!!.settings.cacheMode)

        // the user is fetched once the network is up
        FromStart.reportWifi(app)
        assertEquals("the app is drawn dark", Theme.Dark, FromStart.awaitOnMain { activity.mainViewModel.theme.value.takeIf { it == Theme.Dark } })
        assertEquals("in the dark theme the lesson page is darkened", true,
            FromStart.awaitOnMain { WebSettingsCompat.isAlgorithmicDarkeningAllowed(lesson!!.settings).takeIf { it } } ?: false)
        assertEquals("online, the lesson page is loaded as usual", WebSettings.LOAD_DEFAULT,
            FromStart.awaitOnMain { lesson!!.settings.cacheMode.takeIf { it == WebSettings.LOAD_DEFAULT } } ?: lesson!!.settings.cacheMode)
    }

    private fun find(view: View): LessonScreen? = when (view) {
        is LessonScreen -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
