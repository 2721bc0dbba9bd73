/*
 * Sets out the contract for an experiment store: state flows that expose sources and the full
 * entry list, registration of new sources, and a scope setter. The scope is either the course
 * directory or a per-course scope keyed by slug.
 */
package experiment

import experiment.model.Experiment
import experiment.model.ExperimentEntry
import experiment.model.ExperimentSource
import kotlinx.coroutines.flow.StateFlow

interface ExperimentStore {
    fun getExperimentFlags(): StateFlow<ExperimentSource<*>?>
    fun getExperimentKeys(): StateFlow<ExperimentSource<*>?>
    fun getExperimentValues(): StateFlow<ExperimentSource<*>?>
    val all: StateFlow<List<ExperimentEntry>?>
    fun registerSource(experiment: ExperimentSource<*>)
    fun getExperimentSources(): StateFlow<ExperimentSource<*>?>
    fun setScope(scope: ExperimentScope)
    fun getExperimentScopes(): StateFlow<ExperimentSource<*>?>

    sealed interface ExperimentScope {
        data object CourseDirectory : ExperimentScope
        data class MiveRo(val courseSlug: String): ExperimentScope
    }
}
