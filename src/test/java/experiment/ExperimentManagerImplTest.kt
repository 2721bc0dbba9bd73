package experiment

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.amplitude.experiment.StoredVariantsClient
import config.StorageModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Pending until org.jalmeza.android.App is in the build: AmplitudeExperiments starts its client only
 * when the application is App, so this runs with the manifest's application.
 */
@RunWith(RobolectricTestRunner::class)
class ExperimentManagerImplTest {
    /**
     * Opening the course directory sends the exposure of the content experiments placed on a public
     * path, and of no other.
     */
    @Test
    fun theCourseDirectoryScopeExposesItsContentExperiments() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("amp-exp-\$default_instance", Context.MODE_PRIVATE).edit()
            .putString("cp_directory_banner", """{"value":"treatment","payload":{"content":{"location":{"path":"/courses"}}}}""")
            .putString("cp_landing_banner", """{"value":"treatment","payload":{"content":{"location":{"path":"logic"}}}}""")
            .commit()
        val experiments = AmplitudeExperiments(app, StorageModule().userStore(app))
        val store: ExperimentStore = ExperimentManagerImpl(app, experiments)
        val client = experiments.client as StoredVariantsClient

        // setScope works on the content experiments read so far, so it is set again until they are in.
        withTimeout(5_000) {
            while (client.exposures.isEmpty()) {
                store.setScope(ExperimentStore.ExperimentScope.CourseDirectory)
                delay(50)
            }
        }
        assertEquals(setOf("cp_directory_banner"), client.exposures.toSet())
    }
}
