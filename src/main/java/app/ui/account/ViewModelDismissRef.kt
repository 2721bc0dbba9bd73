/*
 * Callback that also asks the account manager to refresh.
 */
package app.ui.account

class ViewModelDismissRef(private val viewModel: AgeSettingsViewModel) : () -> Unit {
    override fun invoke() { viewModel.accountManager.refresh() }
}
