package nux

import app.navigation.g_2

/**
 * Calls navigator.e() each time it is invoked.
 */
class FunctionRefAction(
    val navigator: g_2
) : () -> Unit {
    override fun invoke() {
        navigator.e()
    }
}
