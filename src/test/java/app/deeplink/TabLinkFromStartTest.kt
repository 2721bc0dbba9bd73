package app.deeplink

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.network.StubServerRule
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A site link whose first segment names a tab and that no screen's link takes: DeepLinkManager picks the tab, which opens as the bar opens it. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class TabLinkFromStartTest {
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
    fun thePremiumLinkOpensThePaywallTab() {
        val app = ApplicationProvider.getApplicationContext<App>()
        FromStart.useServer(app, stub.server.port())
        FromStart.signIn(app, "u-ada", "ada@example.com")
        FromStart.reportWifi(app)
        // FirebaseApp starts from the manifest's provider, as on the device (Crashlytics hears the link's failed navigation after the tab opens).
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)

        val root = FromStart.open("https://learnapp.example/premium").window.decorView
        val shown = FromStart.awaitOnMain { FromStart.texts(root).takeIf { "Premium" in it } }
        assertTrue(FromStart.texts(root).toString(), shown != null)
    }
}
