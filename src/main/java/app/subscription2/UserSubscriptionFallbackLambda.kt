/*
 * Wraps the manager's fallback subscription in a state, and this code builds only Loaded.
 */
package app.subscription2

import loading.LoadingState

class UserSubscriptionFallbackLambda(
    private val manager: SubscriptionManagerImpl
) {
    suspend operator fun invoke(): LoadingState<*> = LoadingState.Loaded(
        data = manager.fallbackSubscription()
    )
}
