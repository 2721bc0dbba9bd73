package analytics

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.di.attributionSetup
import app.ui.extensions.applicationScope
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import config.DatabaseModule
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.jalmeza.android.analytics.providers.awaitRegistered
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Each job is a class of its own (own JVM): the analytics hub is an object, and a provider of an earlier
// test's App, left in its list, could hold up the next App's events.
@RunWith(RobolectricTestRunner::class)
abstract class AttributionTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /** The properties of the event that the Segment provider stored for upload under [action]. */
    protected fun storedEvent(app: App, action: String): Map<*, *>? {
        val db = DatabaseModule().brDatabase(app)
        return FromStart.awaitOnMain {
            runBlocking { db.analyticsEventDao().uploadAnalytics() }.firstOrNull { it.properties?.get("action") == action }
        }?.properties.also { db.close() }
    }
}

class AttributionFromStartTest : AttributionTest() {
    /**
     * No Play Store answered while App started, so its attribution step reads the referrer on the
     * next start; the install's UTM params and click id then go out with the screens' events.
     */
    @Test
    fun theInstallReferrerGoesOutWithLaterEvents() {
        val app = ApplicationProvider.getApplicationContext<App>()
        playStoreReferrer(app, "utm_source=google-play&utm_medium=organic&gclid=CLICK1")
        val read = app.applicationScope.launch { app.attributionSetup() }
        FromStart.awaitOnMain { read.takeIf { it.isCompleted } }

        FromStart.signIn(app, "u-8")
        FromStart.open("https://learnapp.example/courses")
        val props = storedEvent(app, "viewed_courses")
        assertEquals("google-play", props?.get("utm_source"))
        assertEquals("CLICK1", props?.get("gclid"))
    }

    /** The host's part: a Play Store whose referrer service answers with [referrer]. */
    private fun playStoreReferrer(app: App, referrer: String) {
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply { packageName = "com.android.vending"; versionCode = 80837300 })
        packages.addServiceIfNotPresent(component)
        packages.addIntentFilterForService(component, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        val service = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component), component, service,
        )
    }
}

class DeepLinkAttributionFromStartTest : AttributionTest() {
    /** A link that opens the app is reported to the providers with its full path and its current UTM params. */
    @Test
    fun aDeepLinksAttributionReachesTheProviders() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // App adds its providers to the hub asynchronously, so they may still be on their way into
        // its list when the link is handled.
        runBlocking { awaitRegistered(app.analyticsManager.segment) }
        FromStart.signIn(app, "u-9")
        val link = "https://learnapp.example/courses?utm_source=newsletter&utm_campaign=spring"
        FromStart.open(link)

        val props = storedEvent(app, "app_became_active")
        assertEquals(link, props?.get("app_startup_full_path"))
        assertEquals("newsletter", props?.get("utm_source_current"))
    }
}
