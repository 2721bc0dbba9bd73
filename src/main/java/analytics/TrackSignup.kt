package analytics

import analytics.extensions.AuthEvent

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackSignup(private val signup: AuthEvent.SignUpEvent) : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    // Forwards the signup as given, without reading the hub's current screen.
    provider.trackSignup(signup)
  }
}
