package app.notifications

import android.Manifest
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.home2.HomeModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
abstract class NotificationSettingsFromStart {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()
    protected val app = ApplicationProvider.getApplicationContext<App>()

    /** Ada, signed in, on the settings screen (the sound-effects link opens it). */
    protected fun openTheSettings(): android.view.View {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        return FromStart.open("https://app.example/profile/sound-effects").window.decorView
    }
}

class NotificationSettingsScreenTest : NotificationSettingsFromStart() {
    /**
     * From the start, the settings screen's notifications row (the bell's) opens the notification
     * settings, which show the server's preferences; ticking a preference's email box saves it on
     * the server.
     */
    @Test
    fun anEmailPreferenceTickedIsSavedOnTheServer() {
        val root = openTheSettings()
        FromStart.reportWifi(app)

        val bell = FromStart.awaitOnMain { FromStart.clickable(root, "Earthquake alert setting") }
        assertNotNull(FromStart.texts(root).toString(), bell)
        bell!!.config[SemanticsActions.OnClick].action!!.invoke()
        // the row's boxes: push, then email
        val email = FromStart.awaitOnMain {
            val nodes = FromStart.nodes(root, merged = true)
            val streak = nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Streak alerts") }
                ?: return@awaitOnMain null
            nodes.filter { it.config.contains(SemanticsProperties.ToggleableState) && it.boundsInRoot.center.y in streak.boundsInRoot.top..streak.boundsInRoot.bottom }
                .sortedBy { it.boundsInRoot.left }.getOrNull(1)
        }
        assertNotNull(FromStart.texts(root).toString(), email)
        // the screen ends its load trace as loaded (the first commit's body ends with the tracker's perform)
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("notification_settings loaded") })
        email!!.config[SemanticsActions.OnClick].action!!.invoke()
        // while it saves, the box gives way to a 24 dp spinner in its place (the first commit's AnimatedStateContent.kt:38-44)
        val spinner = FromStart.awaitOnMain { FromStart.nodes(root, merged = false).firstOrNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate } }
        assertEquals(24f * app.resources.displayMetrics.density, spinner!!.size.width.toFloat(), 1f)

        val userApi = HomeModule().userApi(NetworkClient(app, OkHttpClient()), app.userStore)
        val saved = FromStart.awaitOnMain {
            runBlocking { userApi.fetchNotificationPreferences().getOrNull() }?.notificationPreferences
                ?.flatMap { it.preferences }?.first { it.name == "streak" }?.emailEnabled?.takeIf { it }
        }
        assertTrue(saved == true)
    }
}

class NotificationSettingsOfflineTest : NotificationSettingsFromStart() {
    /**
     * With no network (Robolectric reports none until told), the notification settings say they
     * can't connect and offer their retry, as the account's other settings pages do; once the
     * network is up the server's preferences show.
     */
    @Test
    fun withoutANetworkThePageSaysSoAndLoadsOnceConnected() {
        val root = openTheSettings()

        FromStart.awaitOnMain { FromStart.clickable(root, "Earthquake alert setting") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val offline = FromStart.awaitOnMain {
            FromStart.texts(root).takeIf { "Settings notifications" in it && "Offline unable to connect" in it && FromStart.clickable(root, "Retry") != null }
        }
        assertNotNull(FromStart.texts(root).toString(), offline)

        FromStart.reportWifi(app)
        assertNotNull(FromStart.texts(root).toString(), FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Streak alerts" in it && "Offline unable to connect" !in it } })
    }
}
