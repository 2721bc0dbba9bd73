/*
 * Produces a fresh loading flow for the current subscription each time it is invoked, fetching it
 * through the payment API.
 */
package app.settings.state

import loading.FlowOfOrElseEmitLambda
import loading.FlowOfOrElseLambda
import loading.LoadingState
import loading.ResultFunction
import sb.l0_2
import sb.s_2

class CurrentSubscriptionFlowRef(private val receiver: AccountManager) : () -> s_2 {
    /**
     * Nothing is fetched here; the request lives in the suspend block handed to the flow.
     */
    override fun invoke(): s_2 {
        // A failed lookup still yields a success state, carrying a null subscription.
        val block = suspend {
            LoadingState.Success(receiver.paymentApi.fetchCurrentSubscription().getOrNull())
        }
        val flow = l0_2(FlowOfOrElseEmitLambda(block, ResultFunction(0), null))
        return s_2(FlowOfOrElseLambda(2, null), flow)
    }
}
