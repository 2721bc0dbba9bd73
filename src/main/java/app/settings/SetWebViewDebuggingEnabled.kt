/*
 * Suspending action that writes the web view debugging flag into the app store.
 */
package app.settings

class SetWebViewDebuggingEnabled(
    val viewModel: StaffSettingsViewModel,
    val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.appStore.updateData { it.copy(isWebviewDebuggingEnabled = enabled) }
    }
}
