package org.jalmeza.android

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.RoboCookieManager
import android.webkit.ValueCallback
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.WindowCompat
import androidx.test.core.app.ApplicationProvider
import org.jalmeza.android.ui.common.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.LooperCookies::class])
class AppStartTest {
    /** The cookie store, noting for each removeAllCookies whether its thread has a Looper. */
    @Implements(CookieManager::class)
    class LooperCookies {
        companion object {
            val onLooper: MutableList<Boolean> = Collections.synchronizedList(mutableListOf())
            private val cookies = object : RoboCookieManager() {
                override fun removeAllCookies(callback: ValueCallback<Boolean>?) {
                    onLooper += Looper.myLooper() != null
                    super.removeAllCookies(callback)
                }
            }

            @JvmStatic
            @Implementation
            fun getInstance(): CookieManager = cookies
        }
    }

    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @Test
    fun appStartsAndMainActivityShowsTheStartDestination() {
        // The Application is the one the manifest names, created (and injected) by Robolectric.
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is App)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(5) { ShadowLooper.idleMainLooper() }

        // The nav host is on the view model's start destination (a new user starts in the NUX),
        // and that screen has drawn its texts.
        val start = activity.mainViewModel.destination.value.start
        assertEquals(start, activity.mainViewModel.screenManager.activeScreenState.value.first)
        assertTrue(texts(activity.window.decorView).isNotEmpty())

        // On API 34+ its onStart (SecureActivity) registers a screen-capture callback, which a device
        // refuses with a SecurityException unless the app asks for DETECT_SCREEN_CAPTURE; Robolectric
        // checks no permission there, so the manifest's request is read instead.
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        assertTrue(Manifest.permission.DETECT_SCREEN_CAPTURE in requested.orEmpty())

        // The start leaves the cookie store, which holds the session, as it is (only a sign-out empties
        // it, on a thread with a Looper, as a device's WebView takes that call with its flush callback).
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue(LooperCookies.onLooper.all { it })
    }

    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view is RootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
        return out
    }
}

/** In the system's dark mode the app keeps its light theme (a user without the staff setting), so the status bar keeps dark icons over it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class AppStartInDarkModeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() = AppStartTest.crashServiceAddress()
    }

    @Test
    fun theStatusBarKeepsDarkIconsOverTheLightApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        val end = System.currentTimeMillis() + 10_000
        while (!bar.isAppearanceLightStatusBars && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(bar.isAppearanceLightStatusBars)
    }
}
