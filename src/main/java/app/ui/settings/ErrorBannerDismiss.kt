/*
 * Callback that dismisses through the view model's accountManager.
 */
package app.ui.settings

class ErrorBannerDismiss(
    private val cur: NameSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        cur.accountManager.dismiss()
    }
}
