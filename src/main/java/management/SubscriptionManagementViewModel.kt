package management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription2.SubscriptionManager
import app.ui.extensions.stateInViewModel
import billing.SubscriptionStatus
import cancellation.CancellationStep
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import loading.LoadingState

/**
 * The subscription management screen's state: the pages of the cancellation flow of the user's plan.
 */
@HiltViewModel
class SubscriptionManagementViewModel @Inject constructor(
    manager: SubscriptionManager,
) : ViewModel() {

    val scope: CoroutineScope get() = viewModelScope

    /** Where the chosen cancellation reason goes (ItemSelectedReference). */
    val repository: SubscriptionManager = manager

    /**
     * An unpaid user has no plan to manage: no pages. A premium user (the server's word, as
     * SubscriptionManager reads it) goes through the overview, what premium keeps, the reasons
     * (only when they load) and the last page. The server grants premium with no store purchase
     * known here, so the plan is managed on the web, at the address of the server's plan
     * (subscriptionFlow; none until it loads or without one), which the last page's CTA opens.
     */
    val steps: StateFlow<LoadingState<List<CancellationStep>, Unit>> = stateInViewModel(
        combine(manager.premiumState, manager.observeCancellationReasons(), manager.subscriptionFlow()) { premium, reasons, subscription ->
            if (!premium) {
                LoadingState.Loaded(emptyList())
            } else {
                val active = (subscription as? LoadingState.Loaded)?.value as? billing.SubscriptionInfo.Active
                val plan = SubscriptionStatus.Web(manageUrl = active?.manageUrl, isTrial = active?.isTrial() == true)
                val options = (reasons as? LoadingState.Loaded)?.value
                    ?.map { CancellationStep.Options.Option(it.id, it.message) }
                LoadingState.Loaded(
                    listOfNotNull(
                        CancellationStep.Summary(plan),
                        CancellationStep.Info(plan),
                        options?.let { CancellationStep.Options(plan, it) },
                        CancellationStep.Done(plan),
                    )
                )
            }
        },
        LoadingState.Loading,
    )
}
