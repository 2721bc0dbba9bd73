/*
 * Checks that AllExperiments turns a map of flag keys to Variant into ExperimentEntry rows, run
 * under Robolectric with a plain Application.
 */
package experiment

import android.app.Application
import com.amplitude.experiment.Variant
import experiment.model.ExperimentEntry
import experiment.model.ExperimentSource.SourceType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllExperimentsTest {
    /** The store's list of all experiments: sorted by name, an unassigned variant shown as "(undefined)". */
    @Test
    fun entriesAreSortedByNameAndUnassignedVariantsShown() {
        val entries = runBlocking {
            // The keys go in out of order, with "b_flag" first, so the expected list shows the
            // sort. Variant(null) is the unassigned case.
            AllExperiments()(mapOf("b_flag" to Variant("treatment"), "a_flag" to Variant(null)))
        }
        // Every entry is expected with SourceType.Amplitude, whatever its variant value.
        assertEquals(
            listOf(
                ExperimentEntry("a_flag", SourceType.Amplitude, "(undefined)"),
                ExperimentEntry("b_flag", SourceType.Amplitude, "treatment"),
            ),
            entries,
        )
    }
}
