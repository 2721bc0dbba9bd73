package analytics

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackNuxCompleted : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    // The provider call takes no arguments, so no screen or event data is sent.
    provider.trackNuxCompleted()
  }
}
