package experiment.model

/**
 * One row of the list of all experiments: its name, where it comes from and the variant's name.
 */
data class ExperimentEntry(
    val name: String,
    val sourceType: ExperimentSource.SourceType,
    val variantName: String,
)
