package app.notifications

import android.Manifest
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    /**
     * From the start, the settings screen's notifications row (the bell's) opens the notification
     * settings, which show the server's preferences; ticking a preference's email box saves it on
     * the server.
     */
    @Test
    fun anEmailPreferenceTickedIsSavedOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val root = FromStart.open("https://app.example/profile/sound-effects").window.decorView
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
        email!!.config[SemanticsActions.OnClick].action!!.invoke()

        val userApi = HomeModule().userApi(NetworkClient(app, OkHttpClient()), app.userStore)
        val saved = FromStart.awaitOnMain {
            runBlocking { userApi.fetchPaymentHistory().getOrNull() }?.notificationPreferences
                ?.flatMap { it.preferences }?.first { it.name == "streak" }?.emailEnabled?.takeIf { it }
        }
        assertTrue(saved == true)
    }
}
