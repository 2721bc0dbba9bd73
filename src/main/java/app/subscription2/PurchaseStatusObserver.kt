/*
 * Turns each purchase status emitted by the manager's purchase status flow into analytics events
 * and, for most failures, a snackbar message. observe collects that flow with a private collector
 * that holds the same manager. Each value passes through two when expressions in order: the first
 * tracks analytics, and the second picks an optional message that goes to the manager's messages
 * channel.
 */
package app.subscription2

import analytics.TrackPurchase
import analytics.TrackStartFreeTrial
import analytics.extensions.GoogleWalletFailureProperties
import androidx.compose.material3.SnackbarDuration
import compose.render.sections.SnackbarMessage
import kotlinx.coroutines.flow.FlowCollector
import org.jalmeza.android.R
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import subscription.Product
import subscription.PurchaseStatus

/**
 * Observes [purchaseStatusFlow] of [SubscriptionManagerImpl] and performs side effects:
 * - Tracks analytics events based on flow state transitions
 * - Shows snackbar errors for Failure events
 */
internal class PurchaseStatusObserver(private val manager: SubscriptionManagerImpl) {

    suspend fun observe() {
        // Suspends while the flow is being collected; each call builds a new collector bound to
        // the same manager.
        manager.purchaseStatusFlow.flow.collect(PurchaseStatusCollector(manager))
    }

    private class PurchaseStatusCollector(
        private val manager: SubscriptionManagerImpl,
    ) : FlowCollector<PurchaseStatus> {

        override suspend fun emit(value: PurchaseStatus) {
            when (value) {
                // Idle and Loading track nothing here and map to no message below.
                PurchaseStatus.Idle, PurchaseStatus.Loading -> {}
                PurchaseStatus.Clicked -> {
                    AnalyticsProviderHub.trackAction(event = "google_wallet_clicked", properties = null)
                }

                is PurchaseStatus.Failure -> {
                    // Canceled is tracked as a cancellation without properties; every other reason
                    // goes to the failed event with the reason attached as properties.
                    if (value.reason == PurchaseStatus.FailureReason.Canceled) {
                        AnalyticsProviderHub.trackAction(event = "google_wallet_cancelled", properties = null)
                    } else {
                        AnalyticsProviderHub.trackAction(
                            event = "google_wallet_failed",
                            properties = GoogleWalletFailureProperties(value.reason)
                        )
                    }
                }

                is PurchaseStatus.Success -> {
                    AnalyticsProviderHub.trackAction(event = "google_wallet_success", properties = null)
                    val product = value.product
                    // Every provider gets a purchase action for the product; a free trial product
                    // additionally gets a trial-start action.
                    AnalyticsProviderHub.forEachProvider(
                        action = TrackPurchase(product, null)
                    )
                    if (product is Product.FreeTrial) {
                        AnalyticsProviderHub.forEachProvider(
                            action = TrackStartFreeTrial(2, null)
                        )
                    }
                }
            }
            // This when is exhaustive over statuses and failure reasons, so only a failure other
            // than Canceled yields a message; for example, Network maps to the network connection
            // string.
            val errorMessage = when (value) {
                is PurchaseStatus.Failure -> when (value.reason) {
                    PurchaseStatus.FailureReason.PremiumNotGranted -> {
                        // The only case that sets clickable, passing SnackbarDuration.Long.
                        SnackbarMessage(
                            value = R.string.iap_status_app_issue_premium_not_granted,
                            clickable = SnackbarDuration.Long,
                        )
                    }

                    PurchaseStatus.FailureReason.Unknown -> {
                        SnackbarMessage(value = R.string.iap_status_somethings_wrong)
                    }

                    PurchaseStatus.FailureReason.Network -> {
                        SnackbarMessage(value = R.string.iap_status_network_connection)
                    }

                    PurchaseStatus.FailureReason.ProductNotFound -> {
                        SnackbarMessage(value = R.string.iap_status_product_couldnt_be_found)
                    }

                    PurchaseStatus.FailureReason.AlreadyPurchased -> {
                        SnackbarMessage(value = R.string.iap_status_already_purchased)
                    }

                    PurchaseStatus.FailureReason.StoreProblem -> {
                        SnackbarMessage(value = R.string.iap_status_problem_with_store)
                    }

                    PurchaseStatus.FailureReason.Canceled -> {
                        null
                    }
                }

                PurchaseStatus.Idle -> {
                    null
                }

                PurchaseStatus.Clicked -> {
                    null
                }

                PurchaseStatus.Loading -> {
                    null
                }

                is PurchaseStatus.Success -> {
                    null
                }
            }
            if (errorMessage != null) {
                // trySend enqueues without suspending, so sending a message never holds up the
                // collector before the next status.
                manager.messages.trySend(errorMessage)
            }
        }
    }
}
