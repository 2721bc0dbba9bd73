package analytics

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackCurrentScreen(
    private val screenName: String,
    private val screenClass: String
) : suspend (AnalyticsProvider) -> Unit {
  /**
   * Uses the names captured at construction rather than the hub's current screen.
   */
  override suspend fun invoke(provider: AnalyticsProvider) {
    provider.trackScreenView(screenName, screenClass)
  }
}
