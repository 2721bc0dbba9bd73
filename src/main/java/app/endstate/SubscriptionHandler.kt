/*
 * Turns a subscription result from the paywall into a launched run of EndstateNextLessonEffect, so
 * a plain Unit callback can start suspending work in the given scope; each call launches its own
 * coroutine.
 */
package app.endstate

import subscription.Product as SubscriptionResult
import app.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubscriptionHandler(
    val coroutineScope: CoroutineScope, val viewModel: EndstateViewModel,
    val pageNavigator: Navigator
) : Function1<SubscriptionResult, Unit> {
    override fun invoke(subscriptionResult: SubscriptionResult) {
        coroutineScope.launch {
            EndstateNextLessonEffect(viewModel, pageNavigator, subscriptionResult).run()
        }
    }
}
