package analytics

import subscription.Product

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackPurchase(private val purchase: Product) : suspend (AnalyticsProvider) -> Unit {
  override suspend fun invoke(provider: AnalyticsProvider) {
    // Forwards the purchase as given, without the current screen name.
    provider.trackPurchase(purchase)
  }
}
