package mivero

import androidx.compose.runtime.MutableState
import experiment.model.Experiment
import experiment.ExperimentStore

internal fun RefreshEffect(
    refresh: Boolean,
    experimentStore: ExperimentStore,
    experiment: MutableState<Experiment?>
) {
    // Registers the current experiment value only when refresh is true and it is set.
    if (refresh) {
        experimentStore.registerSource(experiment.value ?: return)
    }
}
