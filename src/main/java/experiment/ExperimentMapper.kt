package experiment

import experiment.model.Experiment
import experiment.model.ExperimentSource

internal class ExperimentMapper(
    manager: ExperimentManagerImpl,
    private val name: String
): Function1<v4.t?, Experiment> {
    /**
     * Matching ignores case; a null variant, a null value or any unknown value all fall back to
     * Control, so every user gets a usable variant.
     */
    override fun invoke(variant: v4.t?): Experiment {
        return Experiment(
            name = name,
            sourceType = ExperimentSource.SourceType.Amplitude,
            variantType = when (variant?.a?.lowercase()) {
                "experiment" -> Experiment.VariantType.Experiment
                "treatment" -> Experiment.VariantType.Treatment
                "control" -> Experiment.VariantType.Control
                else -> Experiment.VariantType.Control
            },
        )
    }
}
