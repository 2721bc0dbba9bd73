/*
 * Wraps a Navigator as a no-argument callback that navigates up.
 */
package app.ui.account

import app.navigation.Navigator

class NavigatorEventRef(private val navigator: Navigator) : () -> Unit {
    /**
     * Going back navigates up.
     */
    override fun invoke() { navigator.navigateUp() }
}
