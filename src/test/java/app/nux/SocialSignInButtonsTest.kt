package app.nux

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.ui.common.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The welcome step's social sign-in buttons, from the start. Each provider is a class of its own (own JVM): a sign-in once started holds the screen. */
@RunWith(RobolectricTestRunner::class)
abstract class SocialSignInButtonsTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    protected val app: App get() = ApplicationProvider.getApplicationContext()
    protected lateinit var activity: MainActivity
    protected lateinit var root: View

    protected fun start() {
        FromStart.startFacebookSdk()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(5) { ShadowLooper.idleMainLooper() }
        root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf("Continue with Facebook", "Continue with Apple", "Auth button Google")))
    }

    protected fun texts(root: View) = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            pump()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Runs the main looper's due tasks, a bounded number: a spinner's endless animation keeps idle() busy. */
    protected fun pump() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) { if (!looper.isIdle) looper.runOneTask() }
    }

    protected fun click(root: View, text: String) {
        val node = nodes(root).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.contains(SemanticsActions.OnClick)
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        pump()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }
}

class FacebookSignInButtonTest : SocialSignInButtonsTest() {
    @Test
    fun facebooksButtonStartsItsSignIn() {
        start()
        click(root, "Continue with Facebook")
        val facebook = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", facebook.intent.component!!.className)
        // A phone without the Facebook app, with Chrome: the sign-in goes to a Custom Tab, whose answer comes back
        // through facebook-common's CustomTabActivity (Facebook refuses sign-in in an embedded WebView).
        shadowOf(app.packageManager).addServiceIfNotPresent(ComponentName("com.android.chrome", "CustomTabsService"))
        shadowOf(app.packageManager).addIntentFilterForService(
            ComponentName("com.android.chrome", "CustomTabsService"),
            IntentFilter("android.support.customtabs.action.CustomTabsService"),
        )
        val controller = Robolectric.buildActivity(FacebookActivity::class.java, facebook.intent)
        shadowOf(controller.get()).setCallingActivity(activity.componentName) // started for MainActivity's result
        val login = controller.create().start().postCreate(null).resume().get()
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(login).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < end) pump()
        val next = shadowOf(login).nextStartedActivityForResult
        assertEquals("the Facebook sign-in's Custom Tab", "com.facebook.CustomTabMainActivity", next?.intent?.component?.className)
    }
}

class GoogleSignInButtonTest : SocialSignInButtonsTest() {
    @Test
    fun googlesButtonStartsItsSignIn() {
        start()
        // The phone's part: Play services and the Play Store, signed with Google's key (the first that
        // play-services-basement knows), so that Google sign-in finds them
        // (put there once the app has started, whose other Play services calls have no service to talk to here).
        val googleKeys = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza").apply { isAccessible = true }.get(null) as Array<*>
        val googleKey = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(googleKeys[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(googleKey))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
        assertEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app))
        click(root, "Auth button Google")
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val google = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.intent.component!!.className)
    }
}

class GoogleSignInWithoutPlayServicesTest : SocialSignInButtonsTest() {
    /** Without Play services Google's button starts no sign-in: the dismissible dialog shows (the first commit's sign-in buttons). */
    @Test
    fun googlesButtonWithoutPlayServicesShowsTheDialog() {
        start()
        click(root, "Auth button Google")
        val dialog = ShadowDialog.getLatestDialog()?.window?.decorView
        assertTrue(dialog?.let { texts(it) }.toString(), dialog?.let { texts(it) }.orEmpty().containsAll(listOf("Update Android System WebView", "Webview update")))
    }
}
