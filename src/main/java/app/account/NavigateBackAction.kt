package app.account

import app.navigation.Navigator

/**
 * Click action that navigates back with [navigator].
 */
internal class NavigateBackAction(
    private val navigator: Navigator,
) : () -> Unit {
    /**
     * Back uses navigateUp too, so it matches NavigateUpAction exactly.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
