package analytics

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackNuxCompleted {
  suspend fun run(provider: AnalyticsProvider) {
    // The provider call takes no arguments, so no screen or event data is sent.
    provider.onSession()
  }
}
