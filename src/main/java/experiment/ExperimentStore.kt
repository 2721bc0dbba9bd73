package experiment

import experiment.model.Experiment
import experiment.model.ExperimentEntry
import experiment.model.ExperimentSource
import kotlinx.coroutines.flow.StateFlow

/**
 * Read side of experiment state, with sources added at runtime and an optional course scope.
 */
interface ExperimentStore {
    fun state(): StateFlow<*>
    fun experiments(): StateFlow<List<Experiment>?>
    fun experimentNames(): StateFlow<List<String>>
    val all: StateFlow<List<ExperimentEntry>?>
    fun addSource(source: ExperimentSource<*>)
    fun sourceTypes(): StateFlow<List<ExperimentSource.SourceType>>
    fun setScope(scope: ExperimentScope)
    fun scope(): StateFlow<ExperimentScope?>

    /**
     * Either the course directory as a whole or one course landing page picked by its slug.
     */
    sealed interface ExperimentScope {
        data object CourseDirectory : ExperimentScope
        data class MiveRo(val courseSlug: String): ExperimentScope
    }
}
