/*
 * Starts MainActivity signed in, with notifications disabled, against a raw StubServer. A
 * recording analytics provider is registered before launch. The test waits for the push opt-in
 * sheet in the latest dialog and for its iam_viewed event, then clicks the sheet's first clickable
 * node. It checks that POST_NOTIFICATIONS was requested and answers with a denial. The awaitUntil
 * polling helper, the dialog lookup and the recursive semantics-node walk all idle the main looper
 * or read compose roots directly.
 */
package app.iam.ui

import analytics.AnalyticsProvider
import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.startup.User
import app.store.UserStore
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.analytics.providers.awaitRegistered
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.common.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** From the start, with notifications off: the push opt-in message asks for the permission, and the answer is tracked. */
@RunWith(RobolectricTestRunner::class)
class IamNotificationPermissionTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /**
     * Port 0 lets the system pick a free port; the server is stopped after each test.
     */
    private val server = StubServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun thePushOptInMessageAsksForThePermissionAndTracksTheDenial() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val domain = "127.0.0.1:${server.port()}"
        // ApiConfig.current and the stored app config are both pointed at the stub, and both are
        // written before the activity is built.
        ApiConfig.current = ApiConfig("local", "http", domain)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        runBlocking {
            app.appStore.updateData { it.copy(currentApiConfig = org.jalmeza.android.api.ApiConfig("local", "http", domain)) }
            app.userStore.updateData { it.copy(user = User(email = "ada@example.com", isLoggedIn = true), nux = UserStore.NuxState.defaultForComplete()) }
        }
        // A copy-on-write list, because the recorder is called from coroutines while the test
        // thread reads the list.
        val tracked = CopyOnWriteArrayList<String>()
        val recorder = object : AnalyticsProvider {
            override suspend fun trackScreenWithCallback(screenName: String, screenClass: String, trackScreenView: MutableMap<String, Any?>.() -> Unit) {
                val properties = mutableMapOf<String, Any?>().apply(trackScreenView)
                // Records the screen class plus event_context, falling back to
                // in_app_message_type. The opt-in sheet's view, for example, becomes "iam_viewed
                // push_opt_in".
                tracked += "$screenClass ${properties["event_context"] ?: properties["in_app_message_type"]}"
            }
        }
        AnalyticsProviderHub.addProvider(recorder)
        // Waits until the hub holds the recorder, so the events fired as the activity starts are
        // not missed.
        runBlocking { awaitRegistered(recorder) }

        // Opened on a course landing (the home screen's loader animates without end under Robolectric).
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://learnapp.example/courses/logic-deduction"))).setup().get()
        // The sheet lives in a dialog window, so its nodes come from the latest dialog rather than
        // the activity's decor view.
        awaitUntil { sheet().any { it.texts().contains("Activate notifications") } }
        awaitUntil { tracked.contains("iam_viewed push_opt_in") }
        assertTrue(tracked.toString(), tracked.contains("iam_viewed push_opt_in"))
        // Clicks the first node in the sheet that has a click action.
        sheet().first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idles the main looper so the click's permission request reaches the activity before it
        // is read.
        ShadowLooper.idleMainLooper()

        // Asked: the system's permission request for POST_NOTIFICATIONS; the user answers "don't allow".
        val asked = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions)
        // The denial is recorded on the app before the result is delivered, so a later permission
        // check agrees with the result.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        awaitUntil { tracked.any { it.startsWith("push_note_handler") } }
        // Expects the denial event with signin_iam as its context.
        assertTrue(tracked.toString(), tracked.contains("push_note_handler_denied signin_iam"))
    }

    /**
     * Polls for up to 20 seconds, idling the main looper every 50 ms. It returns quietly on
     * timeout, leaving the outcome to the assertions that follow.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Returns an empty list when no dialog has been shown.
     */
    private fun sheet(): List<SemanticsNode> = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::nodes).orEmpty()

    /**
     * Collects unmerged nodes from every compose root in the view tree, including roots nested in
     * child views.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        if (view is RootForTest) out += view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += nodes(view.getChildAt(i))
        return out
    }
}
