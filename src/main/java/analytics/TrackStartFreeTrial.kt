package analytics

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackStartFreeTrial {
  suspend fun run(provider: AnalyticsProvider) {
    // Takes no arguments, so nothing about the current screen is sent.
    provider.onRefresh()
  }
}
