package nux

import app.navigation.Navigator as g_2

/**
 * Calls navigator.navigateUp() each time it is invoked.
 */
class FunctionRefAction(
    val navigator: g_2
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
