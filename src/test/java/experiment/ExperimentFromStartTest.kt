package experiment

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.amplitude.experiment.StoredVariantsClient
import org.jalmeza.android.App
import org.jalmeza.android.FromStart
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExperimentFromStartTest {
    companion object {
        /** Sentry starts while Hilt injects App; its DSN is a setting, here a local address nothing answers. */
        @JvmStatic
        @BeforeClass
        fun crashServiceAddress() {
            System.setProperty("sentry.dsn", "http://public@127.0.0.1:9/1")
        }
    }

    /**
     * The signed-in user's assignments are fetched; the course directory, opened from a link,
     * reads them and exposes the content experiment placed on its path, and no other.
     */
    @Test
    fun theCourseDirectoryReadsItsExperimentAssignment() {
        val app = ApplicationProvider.getApplicationContext<App>()
        app.getSharedPreferences("amp-exp-\$default_instance", Context.MODE_PRIVATE).edit()
            .putString("cp_directory_banner", """{"value":"treatment","payload":{"content":{"location":{"path":"/courses"}}}}""")
            .putString("cp_landing_banner", """{"value":"treatment","payload":{"content":{"location":{"path":"logic"}}}}""")
            .commit()
        FromStart.signIn(app, "u-5")
        FromStart.open("https://learnapp.example/courses")

        // The manager App's start made holds the one client of this instance; a second one reuses it.
        val client = AmplitudeExperiments(app, app.userStore).client as StoredVariantsClient
        assertEquals(listOf("cp_directory_banner"), FromStart.awaitOnMain { client.exposures.toList().ifEmpty { null } })
    }
}
