package app.branch

import android.app.Application
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.AppLifecycleManager
import config.StorageModule
import experiment.AmplitudeExperiments
import experiment.FeatureFlagManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BranchLinkAttributionTest {
    /**
     * A Branch link's campaign params (as CampaignNavigator builds them) are the install's
     * attribution only on the first start after install; on any later start they are not recorded.
     */
    @Test
    fun aBranchLinkAttributesOnlyTheFirstStartAfterInstall() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val storage = StorageModule()
        val analyticsStore = storage.analyticsStore(app)
        val appStore = storage.appStore(app)
        val lifecycle = AppLifecycleManager(app, appStore)
        val manager = BranchManager(app, FeatureFlagManager(app, AmplitudeExperiments(app, storage.userStore(app))), analyticsStore, appStore, lifecycle)

        // A start long after the process was created (no create seen within three seconds).
        ResolveLinkContinuation(manager, Uri.parse("/?utm_campaign=winter")).invoke(this)
        assertEquals(emptyMap<String, String>(), analyticsStore.data.first().utmParams)
        assertFalse(appStore.data.first().adAttribution.hasBranchAttribution)

        // The first start: the process has just been created, and no earlier launch is counted.
        lifecycle.observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_CREATE)
        ResolveLinkContinuation(manager, Uri.parse("/?utm_campaign=spring&utm_source=email")).invoke(this)
        assertEquals(mapOf("utm_campaign" to "spring", "utm_source" to "email"), analyticsStore.data.first().utmParams)
        assertTrue(appStore.data.first().adAttribution.hasBranchAttribution)
    }
}
