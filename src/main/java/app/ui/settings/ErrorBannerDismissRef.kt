/*
 * Callback that dismisses through the view model's accountManager.
 */
package app.ui.settings

class ErrorBannerDismissRef(
    private val contextPrompt: NameSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        contextPrompt.accountManager.dismiss()
    }
}
