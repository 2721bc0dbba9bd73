package analytics

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackCurrentScreen(
    private val screenName: String,
    private val screenClass: String
) {
  /**
   * Uses the names captured at construction rather than the hub's current screen.
   */
  suspend fun run(provider: AnalyticsProvider) {
    provider.trackScreen(screenName, screenClass)
  }
}
