/*
 * Runs one of three callbacks chosen by kind, using two untyped captured values that each branch
 * casts to the types it needs. A value of the wrong type throws ClassCastException. Kind 0
 * forwards a prompt's url as an action, kind 1 returns the result of BrazeUser.k, and any other
 * kind handles a keep-premium tap.
 */
package app.iam.ui

import analytics.extensions.CancellationCtaClick
import analytics.extensions.CancellationFlowCta
import analytics.extensions.CancellationFlowEvent
import analytics.extensions.SubscriptionType
import app.cancellation.CancellationState
import app.cancellation.tracking.toCancellationStep
import app.prompt.Prompt
import com.braze.BrazeUser
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

// One callback class serving several call sites; kind selects which one runs.
class ActionLambda(
    private val kind: Int,
    private val captured1: Any,
    private val captured2: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                captured1 as (IamAction?) -> Unit
                val url = (captured2 as Prompt.Remote).url
                // A Remote prompt with no url passes null to the handler instead of an OpenUrl
                // action.
                captured1(if (url != null) IamAction.OpenUrl(url) else null)
                return Unit
            }
            1 -> {
                return BrazeUser.k(captured2, captured1 as String)
            }
            else -> {
                captured1 as PageController
                captured2 as () -> Unit
                // The analytics event is sent only when a CancellationState is present, but
                // captured2 runs in either case.
                val viewModelStep = captured1.isBusy.value as CancellationState?
                if (viewModelStep != null) {
                    val cta = CancellationFlowCta.KeepPremium
                    val step = toCancellationStep(viewModelStep)
                    val type = if (viewModelStep.subscription.isTrial) SubscriptionType.Trial else SubscriptionType.Full
                    AnalyticsProviderHub.track(
                        "cancellation_flow_cta_clicked",
                        CancellationFlowEvent(step, type, CancellationCtaClick(cta)),
                    )
                }
                captured2()
                return Unit
            }
        }
    }
}
