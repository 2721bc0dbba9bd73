package nux

import app.navigation.Navigator

/**
 * Calls navigator.navigateUp() each time it is invoked.
 */
class FunctionRefAction(
    val navigator: Navigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
