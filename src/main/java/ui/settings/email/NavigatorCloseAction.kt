/*
 * Callable that navigates up through the given navigator.
 */
package ui.settings.email

import app.navigation.Navigator

class NavigatorCloseAction(private val receiver: Navigator) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
