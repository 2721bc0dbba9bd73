/*
 * Handles the cancellation flow's call-to-action click. It reads the current step once, logs an
 * analytics event for that step, and then either scrolls the pager to the next page or leaves the
 * flow from the last page. Leaving opens the store's subscription settings for in-app plans, or
 * the plan's manage URL otherwise. Last, it reports the chosen option when the click came from an
 * options step.
 */
package management

import analytics.extensions.CancellationCta
import analytics.extensions.CancellationCtaProperties
import analytics.extensions.AnalyticsEvent
import analytics.extensions.SubscriptionType
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import billing.SubscriptionStatus
import cancellation.CancellationStep
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import pager.PagerController
import app.ui.extensions.openSubscriptionSettings
import app.ui.extensions.openUri

class CancellationFlowClickHandler(
    private val viewModel: PagerController<CancellationStep>,
    private val context: Context,
    private val onCompleted: () -> Unit,
    private val resultState: MutableState<CancellationStep.Options.Option?>,
    private val onResult: (CancellationStep.Options.Option) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Read once before any paging, so the analytics event and the final options check both
        // refer to the step the user clicked on, even after the scroll starts.
        val currentStep = viewModel.currentItem.value

        if (currentStep != null) {
            val type = CancellationCta.Cancel
            val step = toCancellationStep(currentStep)
            val subscriptionType = when {
                // Trial plans are reported as Trial, and every other plan as Full.
                currentStep.plan.isTrial -> SubscriptionType.Trial
                else -> SubscriptionType.Full
            }
            AnalyticsProviderHub.trackAction(
                "cancellation_flow_cta_clicked",
                AnalyticsEvent(
                    step,
                    subscriptionType,
                    CancellationCtaProperties(type)
                )
            )
        }

        // Advance to the next page, or leave the flow on the last one
        val pages = viewModel.pages
        when {
            // Example: with 3 pages, lastIndex is 2, so page 1 scrolls to page 2 and page 2 exits.
            // With no pages, lastIndex is -1, and isEmpty sends that case to the exit branch.
            pages.isEmpty() || viewModel.pagerState.currentPage >= pages.lastIndex -> {

                when (val plan = currentStep?.plan) {
                    is SubscriptionStatus.InApp -> {
                        openSubscriptionSettings(context, plan.productId)
                        // Only the in-app branch reports completion. The URL branch opens the link
                        // without calling onCompleted.
                        onCompleted.invoke()
                    }
                    else -> {
                        // When there is no current step, or its plan has no manage URL, nothing is
                        // opened.
                        plan?.manageUrl?.let {
                            Uri.parse(it)?.let {
                                openUri(context, it)
                            }
                        }
                    }
                }

            }

            else -> {
                // The scroll animation is suspending, so it is launched in the controller's scope
                // and invoke returns before the page changes.
                viewModel.scope.launch {
                    viewModel.pagerState.animateScrollToPage(viewModel.pagerState.currentPage + 1)
                }
            }
        }

        if (currentStep is CancellationStep.Options) {
            // Runs after either branch. If no option has been selected yet, onResult is not
            // called.
            resultState.value?.let { onResult.invoke(it) }
        }
    }
}
