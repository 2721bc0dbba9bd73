/*
 * Loads the subscription through the manager's service and turns the Result into a loading state.
 */
package app.subscription2

import loading.LoadingState

class UserSubscriptionLoadLambda(
    private val manager: SubscriptionManagerImpl
) {
    suspend operator fun invoke(): LoadingState<*> = manager.subscriptionService.loadSubscription().let { result ->
        if (result.isFailure) {
            LoadingState.Failed(Unit)
        } else {
            // getOrThrow cannot throw here because the failure case is handled above.
            LoadingState.Loaded(result.getOrThrow())
        }
    }
}
