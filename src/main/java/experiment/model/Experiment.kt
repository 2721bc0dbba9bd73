package experiment.model

/**
 * A flag's assignment: the variant the user is in for the experiment called name.
 */
data class Experiment(
    val name: String,
    val sourceType: ExperimentSource.SourceType,
    val variantType: VariantType,
) : ExperimentSource<Experiment.VariantType> {
    override val id: String get() = name
    override val source: ExperimentSource.SourceType get() = sourceType

    /** On for the treatment and experiment variants; off for control (and until variants arrive). */
    val isEnabled: Boolean get() = variantType != VariantType.Control

    enum class VariantType { Control, Treatment, Experiment }
}
