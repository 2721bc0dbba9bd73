package web.ui.compose

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.webkit.WebSettingsCompat
import app.graphql.queries.NetworkStateMonitor
import app.lesson.state.LessonModule
import app.navigation.NavigatorImpl
import app.theme.provideTheme
import config.StorageModule
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.jalmeza.android.data.stores.ColorTheme
import org.jalmeza.android.ui.web.LoadingState
import org.jalmeza.android.ui.web.WebViewException
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebScreenTest {

    /** The web screen opened with a URL shows a web view that loaded that URL. */
    @Test
    fun webScreenShowsTheWebViewOfItsUrl() {
        val activity = showWebScreen("http://127.0.0.1:8123/help/faq/")
        val shown = find(activity.findViewById<View>(android.R.id.content)!!)
        assertEquals("http://127.0.0.1:8123/help/faq/", shadowOf(shown!!).lastLoadedUrl)
        // With no network (Robolectric starts with none) the page is read from the cache, as the first
        // commit's WebView composable, which the web screen's page sits in, sets it.
        assertEquals("offline, the page comes from the cache", WebSettings.LOAD_CACHE_ELSE_NETWORK, shown.settings.cacheMode)
        // While the page loads, a bar over it shows how far it has got (the first commit's PullToRefreshContent.kt:43-47).
        shown.loadingState.value = LoadingState.Progress(0.4f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner
        assertTrue(root.getAllSemanticsNodes(mergingEnabled = true).any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == 0.4f })
    }
}

// A class of its own (own JVM): Compose's main-thread dispatcher is static.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebScreenTopBarTest {

    /** Above the page, its top bar shows the title the page gives and a back arrow that goes back in the page's history. */
    @Test
    fun theTopBarShowsThePagesTitleAndGoesBack() {
        val activity = showWebScreen("http://127.0.0.1:8123/help/faq/")
        val shown = find(activity.findViewById<View>(android.R.id.content)!!)!!
        // a link followed within the page
        shadowOf(shown).pushEntryToHistory("http://127.0.0.1:8123/help/faq/")
        shadowOf(shown).pushEntryToHistory("http://127.0.0.1:8123/help/faq/billing/")
        shadowOf(shown).webChromeClient.onReceivedTitle(shown, "Billing questions")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val root = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner
        val nodes = root.getAllSemanticsNodes(mergingEnabled = true)
        assertTrue(nodes.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Billing questions" } })
        // the arrow (described by the page's address, as the first commit's WebBackButtonBar hands it)
        nodes.single { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("http://127.0.0.1:8123/help/faq/") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, shadowOf(shown).goBackInvocations)
    }

    /** In a dark theme the page is darkened (the web view's algorithmic darkening), in a light one it isn't. */
    @Test
    fun theWebPageFollowsTheAppsTheme() {
        val dark = find(showWebScreen("http://127.0.0.1:8123/help/faq/", isLightMode = false).findViewById<View>(android.R.id.content)!!)!!
        assertEquals(true, WebSettingsCompat.isAlgorithmicDarkeningAllowed(dark.settings))
        val light = find(showWebScreen("http://127.0.0.1:8123/help/faq/").findViewById<View>(android.R.id.content)!!)!!
        assertEquals(false, WebSettingsCompat.isAlgorithmicDarkeningAllowed(light.settings))
    }
}

// A class of its own (own JVM): Compose's main-thread dispatcher is static.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebScreenKeyboardTest {

    /**
     * With the keyboard up over a focused field near the page's bottom, the page is lifted so the field stays
     * in sight, as the first commit's web screen puts its page in the WebView with forWebView (the keyboard
     * adjustment of app.ui.extensions' WebViewModifier; web/ui/compose/PullToRefreshContent.kt:41).
     */
    @Test
    fun theKeyboardLiftsThePageOverAFocusedField() {
        val activity = showWebScreen("http://127.0.0.1:8123/settings/account/")
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val shown = find(content)!!
        shown.loadingState.value = LoadingState.Loaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val composeView = (content.getChildAt(0) as ViewGroup).getChildAt(0)
        fun keyboard(height: Int) {
            val ime = WindowInsetsCompat.Type.ime()
            composeView.dispatchApplyWindowInsets(
                WindowInsetsCompat.Builder().setInsets(ime, Insets.of(0, 0, 0, height)).setVisible(ime, true).build().toWindowInsets(),
            )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val top = IntArray(2).also { shown.getLocationOnScreen(it) }[1]
        keyboard(300)
        // the page is asked where its focused field ends: at the bottom of the screen
        assertTrue(shadowOf(shown).lastEvaluatedJavascript.orEmpty().contains("getActiveElementBottom"))
        shadowOf(shown).lastEvaluatedJavascriptCallback.onReceiveValue(activity.resources.configuration.screenHeightDp.toString())
        keyboard(301)
        // the page's new place is laid out (Compose lays out in the frame's draw, which Robolectric doesn't run)
        (composeView as ViewRootForTest).measureAndLayoutForTest()
        val lifted = IntArray(2).also { shown.getLocationOnScreen(it) }[1]
        assertTrue("the page moves up over the keyboard ($top -> $lifted)", lifted < top)
    }
}

// A class of its own (own JVM): Compose's main-thread dispatcher is static.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebScreenHttpErrorTest {

    /** A missing page at the root of the site (no path segment) is reported as an unknown error of the site, without a crash. */
    @Test
    fun aMissingSiteRootIsReportedWithoutACrash() {
        val shown = find(showWebScreen("http://127.0.0.1:8123/help/faq/").findViewById<View>(android.R.id.content)!!)!!
        val root = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://jalmeza.org/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(shown).webViewClient.onReceivedHttpError(shown, root, WebResourceResponse("text/html", "utf-8", 404, "Not Found", emptyMap(), null))
        assertTrue(ShadowLog.getLogsForTag("CommonWebView").single().throwable is WebViewException.BrilliantDomain.Unknown)
    }
}

private fun showWebScreen(url: String, isLightMode: Boolean = true): ComponentActivity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val storage = StorageModule()
    val userStore = storage.userStore(app)
    val manager = LessonModule().webViewManager(app, storage.appStore(app), userStore, NetworkStateMonitor(app))
    val viewModel = WebViewModel(userStore, manager) { error("no page is left here") }
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    activity.setContent {
        // in the app's theme, as MainActivity draws every screen
        provideTheme(isLightMode, ColorTheme.Bits) {
            val navController = rememberNavController()
            WebScreen(NavigatorImpl(navController), navController, viewModel, url)
        }
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    return activity
}

private fun find(view: View): UrlWebView? = when (view) {
    is UrlWebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
    else -> null
}
