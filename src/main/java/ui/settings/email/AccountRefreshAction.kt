/*
 * Callable that tells the view model's account manager to refresh.
 */
package ui.settings.email

class AccountRefreshAction(private val receiver: EmailSettingsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.accountManager.refresh()
    }
}
