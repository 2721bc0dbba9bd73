/*
 * For a user, emits combined subscription loading states built from a primary load and a fallback
 * that use the same manager.
 */
package app.subscription2

import app.startup.User
import loading.LoadingState
import app.state.loadingStateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class UserSubscriptionFlatMapLambda(
    private val manager: SubscriptionManagerImpl
) {
    /**
     * The user argument is not read, each call builds fresh flows, and emitAll suspends until the
     * combined flow completes.
     */
    suspend fun FlowCollector<LoadingState<*>>.run(user: User) {
        val subscriptionFlow = loadingStateFlow(UserSubscriptionLoadLambda(manager)::invoke)
        val fallbackFlow = loadingStateFlow(UserSubscriptionFallbackLambda(manager)::invoke)
        // combine waits until both flows have emitted, then emits again whenever either one
        // changes, passing the latest pair to the combiner.
        emitAll(combine(subscriptionFlow, fallbackFlow, UserSubscriptionCombiner()::toUserSubscription))
    }
}
