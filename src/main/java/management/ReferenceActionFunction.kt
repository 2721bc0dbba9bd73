/*
 * Callback object that navigates up one destination each time it is invoked.
 */
package management

import app.navigation.Navigator

class ReferenceActionFunction(
    private val navigator: Navigator
) : () -> Unit {

    override fun invoke() {
        navigator.navigateUp()
    }
}
