package experiment

/**
 * The keys the experiment client is started with. Like AmplitudeAnalyticsProvider's key, they are
 * placeholders here: the real ones come with a release build's configuration.
 */
internal object Secrets {
    fun amplitudeApiKey(): String = "AMPLITUDE_API_KEY"

    fun amplitudeSecondaryKey(): String = "AMPLITUDE_SECONDARY_KEY"
}
