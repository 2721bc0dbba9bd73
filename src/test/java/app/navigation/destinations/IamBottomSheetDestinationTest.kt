package app.navigation.destinations

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.network.cache.HttpResponseCache
import app.prompt.IamManager
import app.startup.User
import app.store.UserStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** The in-app message from the start: the app signed in, opened on a course landing (the home screen's loader animates without end under Robolectric). */
@RunWith(RobolectricTestRunner::class)
abstract class IamSheetFromStart {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    protected val server = StubServer.start(0)
    protected val app: App get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = server.stop()

    protected fun start(): ActivityController<MainActivity> {
        val domain = "127.0.0.1:${server.port()}"
        ApiConfig.current = ApiConfig("local", "http", domain)
        server.state().signIn("ada@example.com")
        runBlocking {
            app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", domain)) }
            app.userStore.updateData { it.copy(user = User(email = "ada@example.com", isLoggedIn = true), nux = UserStore.NuxState.defaultForComplete()) }
        }
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://learnapp.example/courses/logic-deduction"))).setup()
    }

    protected fun awaitSheet(text: String, millis: Long = 20_000): List<SemanticsNode> {
        val end = System.currentTimeMillis() + millis
        while (sheet().none { it.texts().contains(text) } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return sheet()
    }

    /** Waits until the start's message fetch has ended: a fetch asked while one runs is dropped (launchFetchIam), and a slow start's outlasts a fixed wait. */
    protected fun awaitNoFetch(activity: ActivityController<MainActivity>) = FromStart.awaitOnMain {
        (IamManager::class.java.getDeclaredField("fetchJob").apply { isAccessible = true }.get(activity.get().mainViewModel.iamManager) as Job?)
            .let { it == null || !it.isActive }.takeIf { it }
    }

    protected fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun sheet(): List<SemanticsNode> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::nodes).orEmpty()

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }
}

/** The server serves a message: the sheet shows it, its button opens its link. */
class IamBottomSheetDestinationTest : IamSheetFromStart() {
    @Test
    fun theServedMessageOpensOnItsSheetAndItsButtonOpensItsLink() {
        server.state().serveInAppMessage("Keep your streak", "Practice now", "https://learnapp.example/courses/logic", "streak_nudge", "b")
        start()
        val nodes = awaitSheet("Keep your streak")
        assertEquals(listOf("Keep your streak", "Practice now"), nodes.flatMap { it.texts() })

        nodes.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://learnapp.example/courses/logic", opened.dataString)
    }
}

/** A message the server has when the user comes back to the app (Home, then the launcher) shows on the screen left open. */
class IamOnReturnToTheAppTest : IamSheetFromStart() {
    @Test
    fun theMessageFetchedOnReturnOpensOverTheSameScreen() {
        // The process lifecycle that IamManager's observer follows starts from the manifest's startup provider, as on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "org.jalmeza.android.androidx-startup")
        FromStart.reportWifi(app)
        val activity = start()
        awaitSheet("Keep your streak", 3_000)
        awaitNoFetch(activity)
        activity.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        server.state().serveInAppMessage("Keep your streak", "Practice now", "https://learnapp.example/courses/logic", "streak_nudge", "b")
        // More than a minute away: IamManager fetches at most once a minute, by the wall clock.
        IamManager::class.java.getDeclaredField("lastFetchTime").apply { isAccessible = true }.set(activity.get().mainViewModel.iamManager, null)
        activity.restart().resume()
        assertEquals(listOf("Keep your streak", "Practice now"), awaitSheet("Keep your streak").flatMap { it.texts() })
    }
}

/**
 * A message with a Rive animation, fetched when the route changes (AppContent's refresh): its file is downloaded off the
 * main thread, where a device forbids network (NetworkOnMainThreadException), and the message opens.
 */
class IamRiveMessageOnRouteChangeTest : IamSheetFromStart() {
    companion object {
        private val systemProxySelector: ProxySelector? = ProxySelector.getDefault()
        @Volatile private var fileAsked = false

        /** The JVM lacks a device's main-thread network rule: OkHttp asks the proxy selector on the thread that connects, so it throws there. */
        @JvmStatic
        @BeforeClass
        fun mainThreadNetworkThrows() {
            ProxySelector.setDefault(object : ProxySelector() {
                override fun select(uri: URI): List<Proxy> {
                    if (uri.host == "localhost") { // the animation's host (OkHttp asks with the address alone, no path)
                        fileAsked = true
                        if (Looper.myLooper() == Looper.getMainLooper()) throw NetworkOnMainThreadException()
                    }
                    return listOf(Proxy.NO_PROXY)
                }

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
            })
        }

        @JvmStatic
        @AfterClass
        fun systemProxy() = ProxySelector.setDefault(systemProxySelector)
    }

    @Test
    fun theMessageWithItsAnimationOpensOnTheNextScreen() {
        val activity = start()
        awaitSheet("Keep your streak", 3_000)
        awaitNoFetch(activity)
        server.state().serveInAppMessage("Keep your streak", "Practice now", "https://learnapp.example/courses/logic", "streak_nudge", "b",
            "http://localhost:${server.port()}/files/streak.riv") // another host than the API's (no pooled connection to reuse)
        // More than a minute away: IamManager fetches at most once a minute, by the wall clock.
        IamManager::class.java.getDeclaredField("lastFetchTime").apply { isAccessible = true }.set(activity.get().mainViewModel.iamManager, null)
        activity.get().mainViewModel.iamManager.fetching.set(false) // the skip for the start's link (MainActivity.onStart) is spent
        activity.get().mainViewModel.navigation.commands.tryEmit(LegalSettingsDestination)
        assertEquals(listOf("Keep your streak", "Practice now"), awaitSheet("Keep your streak").flatMap { it.texts() })
        assertTrue("the animation's file was asked for", fileAsked)
    }
}

/** A message with an animation (its file already kept): its picture is 132 dp high, as wide as what it shows (MessageContent.java:31, g_2.e: height), so the spinner in it stands centred under the title. */
class IamPictureTest : IamSheetFromStart() {
    @Test
    fun thePictureStandsCentredUnderTheTitle() {
        val url = "http://localhost:${server.port()}/files/streak.riv"
        java.io.File(app.cacheDir, "files/" + HttpResponseCache.md5(url)).apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1))
        val activity = start()
        awaitNoFetch(activity)
        // From here frames run only as the clock moves (as FromStart.open sets it): the spinner animates without end.
        ShadowChoreographer.setPaused(true)
        server.state().serveInAppMessage("Keep your streak", "Practice now", "https://learnapp.example/courses/logic", "streak_nudge", "b", url)
        IamManager::class.java.getDeclaredField("lastFetchTime").apply { isAccessible = true }.set(activity.get().mainViewModel.iamManager, null)
        activity.get().mainViewModel.iamManager.fetching.set(false)
        activity.get().mainViewModel.navigation.commands.tryEmit(LegalSettingsDestination)
        val nodes = awaitSheet("Keep your streak")
        val spinner = nodes.first { SemanticsProperties.ProgressBarRangeInfo in it.config }
        assertEquals(nodes.first { it.texts() == listOf("Keep your streak") }.boundsInRoot.center.x, spinner.boundsInRoot.center.x, 1f)
    }
}
