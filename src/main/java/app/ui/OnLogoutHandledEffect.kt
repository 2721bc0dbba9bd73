/*
 * Its run method clears the logout state value and switches the tab to Home.
 */
package app.ui

import app.deeplink.Tab

class OnLogoutHandledEffect(
    val viewModel: MainViewModel,
) {
    fun run() {
        viewModel.uiState.logout.value = null
        viewModel.screenManager.tabState.value = Tab.Home
    }
}
