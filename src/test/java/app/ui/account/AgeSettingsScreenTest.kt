package app.ui.account

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.R
import app.navigation.destinations.AccountSettingsScreenDestination
import java.time.Duration
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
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

/**
 * Changing the age from the start: the settings (by their link) -> the account row -> the age row (the seed user's 36) -> 41 saved is the server's;
 * the page's close button tapped twice in quick succession leaves the age page for the account page, not the account page too.
 */
@RunWith(RobolectricTestRunner::class)
class AgeSettingsScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun ageChangedIsSavedOnTheServer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val activity = FromStart.open("https://app.example/profile/sound-effects")
        val root = activity.window.decorView
        FromStart.reportWifi(app)

        for (row in listOf("Custom alerts", "36")) {
            val node = FromStart.awaitOnMain { FromStart.clickable(root, row) }
            assertNotNull(FromStart.texts(root).toString(), node)
            node!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        val field = FromStart.awaitOnMain { FromStart.editable(root, "36") }
        assertNotNull(FromStart.texts(root).toString(), field)
        // An age that may be changed gets the first commit's plain hint under the field (SettingsPageComposables.AlertBanner).
        assertTrue(FromStart.texts(root).toString(), app.getString(R.string.age_settings_hint) in FromStart.texts(root))
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("41"))
        FromStart.awaitOnMain { FromStart.clickable(root, "Save") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(FromStart.awaitOnMain { stub.server.state().currentUser().age().takeIf { it == 41 } } != null)
        // the age screen's load trace ended as loaded
        assertTrue(ShadowLog.getLogsForTag("PerformanceTracking").any { it.msg.startsWith("age_settings loaded") })
        // A double tap on the age page's close button (the last clickable without a text, as the page is drawn last): the second lands while the page is leaving.
        assertNotNull(FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Account settings" !in it } })
        val close = FromStart.nodes(root, merged = true).last { it.config.contains(SemanticsActions.OnClick) && SemanticsProperties.Text !in it.config }
        val onClose = close.config[SemanticsActions.OnClick].action!!
        onClose.invoke()
        onClose.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(FromStart.texts(root).toString(), AccountSettingsScreenDestination, activity.mainViewModel.screenManager.activeScreenState.value.first)
    }
}
