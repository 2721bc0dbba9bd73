package analytics

import billing.PurchaseEvent

/** Executes a tracking action on the given [AnalyticsProvider]. */
internal class TrackPurchase(private val purchase: PurchaseEvent) {
  suspend fun run(provider: AnalyticsProvider) {
    // Forwards the purchase as given, without the current screen name.
    provider.onAppEvent(purchase)
  }
}
