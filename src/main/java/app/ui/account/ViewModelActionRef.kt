/*
 * Callback that refreshes the view model's account manager.
 */
package app.ui.account

class ViewModelActionRef(private val viewModel: AgeSettingsViewModel) : () -> Unit {
    override fun invoke() { viewModel.accountManager.refresh() }
}
