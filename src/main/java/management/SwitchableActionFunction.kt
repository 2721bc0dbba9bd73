/*
 * Whatever value kind holds, invoking this calls navigateUp once on the navigator.
 */
package management

import app.navigation.Navigator

class SwitchableActionFunction(
    private val navigator: Navigator,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> navigator.navigateUp()
            else -> navigator.navigateUp()
        }
    }
}
