package analytics

import analytics.extensions.SignupTracking

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackSignup(private val signup: SignupTracking.Signup) {
  suspend fun run(provider: AnalyticsProvider) {
    // Forwards the signup as given, without reading the hub's current screen.
    provider.onConsent(signup)
  }
}
