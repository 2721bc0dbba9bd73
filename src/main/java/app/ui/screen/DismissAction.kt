package app.ui.screen

internal class DismissAction(private val viewModel: SubscriptionSettingsViewModel) : () -> Unit {

    override fun invoke() {
        // Refreshing the subscription is delegated to the view model's manager.
        viewModel.subscriptionManager.refresh()
    }
}
