/*
 * Converts Amplitude variants keyed by flag name into Amplitude-sourced experiment entries, and
 * returns them sorted by name whatever order the map iterates in.
 */
package experiment

import experiment.model.ExperimentEntry
import experiment.model.ExperimentSource

class AllExperiments {

    suspend operator fun invoke(variants: Map<String, com.amplitude.experiment.Variant>): List<ExperimentEntry> {
        val list = buildList {
            for ((name, variant) in variants) {
                // A variant with no value is kept in the list under a placeholder name instead of
                // being dropped.
                val variantName = variant.value ?: "(undefined)"
                add(
                    ExperimentEntry(
                        name = name,
                        sourceType = ExperimentSource.SourceType.Amplitude,
                        variantName = variantName
                    )
                )
            }
        }

        return list.sortedBy { it.name }
    }
}
