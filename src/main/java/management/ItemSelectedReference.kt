package management

import N1.i0_2
import cancellation.CancellationStep

class ItemSelectedReference(
    private val receiver: SubscriptionManagementViewModel
) : (CancellationStep.Options.Option) -> Unit {

    override fun invoke(value: CancellationStep.Options.Option) {
        // Only the option's id reaches the repository, together with the view model's scope.
        i0_2.n(receiver.repository.selectOption(value.id), receiver.scope)
    }
}
