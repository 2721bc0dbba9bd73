package org.jalmeza.android

import android.content.Intent
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.store.UserStore
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.ui.common.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetwork

/** The start as a returning user sees it: App (the manifest's) is up; the user is signed in past the NUX, then a link opens MainActivity. */
object FromStart {
    fun signIn(app: App, identity: String, email: String? = null) = runBlocking {
        app.userStore.updateData {
            it.copy(user = it.user.copy(identity = identity, email = email, isLoggedIn = true), nux = UserStore.NuxState.defaultForComplete())
        }
    }

    /**
     * Starts the Facebook SDK from the manifest's provider, as the device does before App starts
     * (Robolectric creates a manifest's provider only when its authority is asked for).
     */
    fun startFacebookSdk() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /** Reports the network up, as the system does for wifi (Robolectric starts with none): the launcher's, as README's start does it. */
    fun reportWifi(app: App) = stubs.launcher.Launcher.reportWifi(app)

    /** Points the app at the server stand-in on [port], as the server picker does (the stored setting and the network layer's). */
    fun useServer(app: App, port: Int) = runBlocking {
        val domain = "127.0.0.1:$port"
        org.jalmeza.android.network.ApiConfig.current = org.jalmeza.android.network.ApiConfig("local", "http", domain)
        app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", domain)) }
    }

    /**
     * The texts on the Compose roots under [view]. Each root is measured and laid out first, as the
     * Compose test rule does: Robolectric doesn't draw, and a lazy list composes its rows when laid out.
     */
    fun texts(view: View): List<String> =
        nodes(view, merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The clickable node whose merged texts include [text], if shown. */
    fun clickable(view: View, text: String): SemanticsNode? = nodes(view, merged = true).firstOrNull { n ->
        n.config.contains(SemanticsActions.OnClick) && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    /** The text field showing [text], if shown. */
    fun editable(view: View, text: String): SemanticsNode? = nodes(view, merged = true).firstOrNull { n ->
        n.config.contains(SemanticsActions.SetText) && n.config.getOrNull(SemanticsProperties.EditableText)?.text == text
    }

    fun nodes(view: View, merged: Boolean): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        if (view is RootForTest) {
            view.measureAndLayoutForTest()
            out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i), merged)
        return out
    }

    /**
     * Frames run only as the test's clock moves (awaitOnMain): with Robolectric's default, each frame
     * a spinner asks for moves the clock itself, and a screen left loading never lets an idle() end.
     */
    /** A link tapped in a web page, as the web view hands it to its client's shouldOverrideUrlLoading. */
    fun linkRequest(link: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    fun open(link: String): MainActivity {
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
    }

    /**
     * Runs the main looper until [done] answers non-null (or a minute passes). Its clock moves as far
     * as the wall clock has: the app's timeouts (the end state's 6 s) run out no sooner than on a
     * device, while the work that they wait for (server calls, disk) runs on other threads in real time.
     * Each pass runs at least a frame before it sleeps, as a device draws the state that a tap has set
     * (a save's spinner) before the server's answer ends it.
     */
    fun <T : Any> awaitOnMain(done: () -> T?): T? {
        val end = System.currentTimeMillis() + 60_000
        var result = done()
        var last = System.currentTimeMillis()
        while (result == null && System.currentTimeMillis() < end) {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(now - last, 17)))
            last = now
            Thread.sleep(20)
            result = done()
        }
        return result
    }
}
