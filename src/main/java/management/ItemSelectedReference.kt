/*
 * When an option is selected, starts collecting the repository's product flow for that option's id
 * in the view model's scope. The collection runs until that scope is cancelled.
 */
package management

import kotlinx.coroutines.flow.launchIn
import cancellation.CancellationStep

class ItemSelectedReference(
    private val receiver: SubscriptionManagementViewModel
) : (CancellationStep.Options.Option) -> Unit {

    override fun invoke(value: CancellationStep.Options.Option) {
        receiver.repository.observeProduct(value.id).launchIn(receiver.scope)
    }
}
