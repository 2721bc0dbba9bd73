/*
 * Callable that also navigates up through the given navigator.
 */
package ui.settings.email

import app.navigation.Navigator

class NavigatorDismissAction(private val receiver: Navigator) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
