/*
 * Maps an Amplitude variant for a fixed flag name to an experiment with a variant type, matching
 * the variant's value case-insensitively.
 */
package experiment

import experiment.model.Experiment
import experiment.model.ExperimentSource

internal class ExperimentMapper(
    manager: ExperimentManagerImpl,
    private val name: String
): Function1<com.amplitude.experiment.Variant?, Experiment> {
    override fun invoke(variant: com.amplitude.experiment.Variant?): Experiment {
        return Experiment(
            name = name,
            sourceType = ExperimentSource.SourceType.Amplitude,
            variantType = when (variant?.value?.lowercase()) {
                "experiment" -> Experiment.VariantType.Experiment
                "treatment" -> Experiment.VariantType.Treatment
                "control" -> Experiment.VariantType.Control
                else -> Experiment.VariantType.Control
            },
        )
    }
}
