/*
 * Invoking this no-argument callback only asks the navigator to go up.
 */
package app.ui.screen

import app.navigation.Navigator

internal class RetryAction(private val navigator: Navigator) : () -> Unit {

    override fun invoke() {
        navigator.navigateUp()
    }
}
