package experiment.model

import kotlinx.serialization.Serializable

/**
 * Written from its caller (ExperimentManagerImpl): an experiment whose variant carries content for
 * a place in the app, registered when that place's scope is set.
 */
data class ContentExperiment(
    override val id: String,
    override val source: ExperimentSource.SourceType,
    val variant: String,
    val payload: ContentPayload,
) : ExperimentSource<String> {

    /** The "content" object of the variant's payload: where the content is shown. */
    @Serializable
    data class ContentPayload(val location: Location)

    /** A place in the app, named by its path (a course's landing page has the course slug in it). */
    @Serializable
    data class Location(val path: String)
}
