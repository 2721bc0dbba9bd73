/*
 * Checks that a staff user can reach the experiments page from a settings link and sees the
 * assignment seeded on the device. The steps run in order: flag the user as staff on the stub
 * server, seed the device's assignment, sign in, and open the link. It then clicks the "Units" row
 * and then the "Experiments" row, and expects the experiment key followed by its variant.
 */
package app.experiments

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsActions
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

@RunWith(RobolectricTestRunner::class)
class ExperimentSettingsFromStartTest {
    /**
     * Runs once before any test, so the crash reporter's DSN property is set before App starts.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /**
     * Starts the stub server for each test; its port is passed to FromStart.useServer.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * From the start (the settings link), for a staff user: the staff settings' experiments row
     * opens the experiments page, which lists the experiment store's experiments, each with the
     * variant assigned on the device.
     */
    @Test
    fun theExperimentsScreenListsTheStoresAssignments() {
        // Set on the server before sign-in, so the user who signs in with this email comes back as
        // staff.
        stub.server.state().setStaff("ada@example.com", true)
        val app = ApplicationProvider.getApplicationContext<App>()
        // Because of the escaped "$", the preferences file name literally contains
        // "$default_instance". commit() writes synchronously, so the value is stored before the
        // app reads it.
        app.getSharedPreferences("amp-exp-\$default_instance", Context.MODE_PRIVATE).edit()
            .putString("gw_rux_opt_out_06_2025", """{"value":"treatment"}""")
            .commit()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        val activity = FromStart.open("https://app.example/profile/sound-effects")
        FromStart.reportWifi(app)
        val root = activity.window.decorView

        // Each click runs the node's OnClick semantics action directly, after awaitOnMain finds
        // the clickable row.
        FromStart.awaitOnMain { FromStart.clickable(root, "Units") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        FromStart.awaitOnMain { FromStart.clickable(root, "Experiments") }!!.config[SemanticsActions.OnClick].action!!.invoke()
        val texts = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "gw_rux_opt_out_06_2025" in it } }
        assertNotNull(FromStart.texts(root).toString(), texts)
        assertTrue("Experiments" in texts!!)
        // The variant has to be the text right after the key, in the order FromStart.texts lists
        // them. texts is non-null only when the key is present, so indexOf is never -1 here.
        assertEquals("treatment", texts[texts.indexOf("gw_rux_opt_out_06_2025") + 1])
    }
}
