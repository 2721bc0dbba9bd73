/*
 * Callable that pops the navigator back one level when invoked.
 */
package app.settings

import app.navigation.Navigator

class ForwardingAction(val navigator: Navigator) : () -> Unit {

    override fun invoke() {
        navigator.navigateUp()
    }
}
