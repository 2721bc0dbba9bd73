package analytics.extensions

import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceAnalyticsUpdateTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /** App's device update stores the country (network first), the browser agent and the network kinds. */
    @Test
    fun deviceDetailsAreStored() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The countries are set before FirebaseApp starts: App's own update at its start stops at
        // Crashlytics until then, so a late one can't store the countries of before.
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        telephony.setNetworkCountryIso("gb")
        telephony.setSimCountryIso("fr")
        // FirebaseApp starts from the manifest's provider, as the device starts it before App
        // (Robolectric creates a manifest's provider only when its authority is asked for).
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)

        updateDeviceAnalytics(app)

        val stored = app.analyticsStore.data.first()
        assertEquals("GB", stored.countryCodeIso)
        assertEquals("GB", stored.networkIso)
        assertEquals("FR", stored.simIso)
        assertTrue(stored.userAgent!!.endsWith("learnapp-android-9.6.0"))
        assertNotNull(stored.connectivity)
    }
}
