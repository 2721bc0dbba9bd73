package experiment.model

/**
 * One experiment the app can report an exposure for: its id (the flag key) and where its
 * assignment comes from. T is the type of the assigned variant.
 */
interface ExperimentSource<T> {
    val id: String
    val source: SourceType

    enum class SourceType {
        /** Assigned by the Amplitude experiment client. */
        Amplitude,

        /** Not assigned yet: the value a flag holds until the first variants arrive. */
        Placeholder,
    }
}
