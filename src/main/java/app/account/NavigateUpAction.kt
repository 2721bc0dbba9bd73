package app.account

import app.navigation.Navigator

/**
 * Click action that navigates up with [navigator].
 */
internal class NavigateUpAction(
    private val navigator: Navigator,
) : () -> Unit {
    /**
     * Moves one level up in the navigation stack on each click.
     */
    override fun invoke() {
        navigator.navigateUp()
    }
}
