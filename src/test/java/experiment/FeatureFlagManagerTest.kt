package experiment

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import config.StorageModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Pending until org.jalmeza.android.App is in the build: AmplitudeExperiments starts its client only
 * when the application is App, so this runs with the manifest's application.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagManagerTest {
    /** The Branch SDK flag reads the assignment held in the experiment SDK's variant cache. */
    @Test
    fun theBranchSdkFlagReadsItsAssignment() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("amp-exp-\$default_instance", Context.MODE_PRIVATE).edit()
            .putString("android_init_branch_sdk_2025_01", """{"value":"on"}""").commit()
        val experiments = AmplitudeExperiments(app, StorageModule().userStore(app))
        val flags = FeatureFlagManager(app, experiments)

        assertTrue(withTimeout(5_000) { flags.initBranchSdkFlag.first { it } })
    }
}
