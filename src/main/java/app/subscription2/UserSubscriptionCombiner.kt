/*
 * Merges a primary and a fallback loading state into one.
 */
package app.subscription2

import loading.LoadingState
import app.util.of

class UserSubscriptionCombiner {
    fun toUserSubscription(
        load: LoadingState<*>,
        fallback: LoadingState<*>
    ): LoadingState<*> {
        // Loading on either side wins, so a settled primary result is held back until the fallback
        // settles too.
        if (load is LoadingState.Loading || fallback is LoadingState.Loading) {
            return LoadingState.Loading
        }
        // of receives the primary state and a lambda that yields the fallback.
        return of(load) { fallback }
    }
}
