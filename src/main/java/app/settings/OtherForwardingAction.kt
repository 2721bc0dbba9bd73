/*
 * Callable that navigates up one level, the same as ForwardingAction.
 */
package app.settings

import app.navigation.Navigator

class OtherForwardingAction(val navigator: Navigator) : () -> Unit {

    override fun invoke() {
        navigator.navigateUp()
    }
}
