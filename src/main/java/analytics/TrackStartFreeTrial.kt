package analytics

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackStartFreeTrial : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    // Takes no arguments, so nothing about the current screen is sent.
    provider.trackStartFreeTrial()
  }
}
