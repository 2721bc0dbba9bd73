/*
 * Fakes the Play Store's install referrer service inside Robolectric, then runs the
 * PlayInstallReferrerManager that ContextModule builds. The test checks that the referrer string
 * lands in the analytics store as UTM params plus a gclid, and that the app store marks Play Store
 * attribution. The host setup has to come before the manager runs, because the manager's client
 * binds to the service and reads the referrer through it. The manager runs on an Unconfined
 * coroutine; the main looper is then idled so the binding callbacks are delivered.
 */
package app.branch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import config.StorageModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayInstallReferrerManagerTest {
    /** The Play Store's referrer reaches the analytics store's UTM params and marks the Play Store attribution. */
    @Test
    fun installReferrerIsStoredAsAttribution() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The host's part: a Play Store whose referrer service answers with the install's referrer.
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val packages = shadowOf(app.packageManager)
        // The Play Store binds its referrer service only for an app that asks for the service's permission.
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        // The assertion reads the merged manifest, so the test fails if the app stops requesting
        // this permission.
        assertTrue("com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE" in requested.orEmpty())
        packages.installPackage(PackageInfo().apply { packageName = "com.android.vending"; versionCode = 80837300 })
        // Robolectric's package manager gets the store package, then the service component with
        // the bind action's filter, so the client's bind intent resolves to it.
        packages.addServiceIfNotPresent(component)
        packages.addIntentFilterForService(component, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // This stub implements the referrer AIDL; c is the method the client calls, and it returns
        // the referrer under "install_referrer".
        val service = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply {
                // The single query string carries two UTM pairs and a gclid; the store is expected
                // to keep the gclid apart from utmParams.
                putString("install_referrer", "utm_source=google-play&utm_medium=organic&gclid=CLICK1")
            }
        }
        // Robolectric hands this binder to any bindService call made with this action and
        // component.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component), component, service,
        )

        val storage = StorageModule()
        val analyticsStore = storage.analyticsStore(app)
        val appStore = storage.appStore(app)
        val manager = ContextModule.playInstallReferrerManager(app, analyticsStore, appStore)
        // Dispatchers.Unconfined runs the call on this thread up to its first suspension; the job
        // is joined below.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { manager.storeUtmParamsFromPlayInstallReferrer(0) }
        // Idling the main looper delivers the queued service-connection callbacks that let the
        // read finish.
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking {
            withTimeout(20_000) { job.join() }
            val analytics = analyticsStore.data.first()
            // gclid is absent from this map, so it has been split out of the UTM params.
            assertEquals(mapOf("utm_source" to "google-play", "utm_medium" to "organic"), analytics.utmParams)
            assertEquals("CLICK1", analytics.gclid)
            assertTrue(appStore.data.first().adAttribution.hasPlayStoreAttribution)
        }
    }
}
