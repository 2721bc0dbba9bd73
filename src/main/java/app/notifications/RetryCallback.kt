/*
 * Invoking it navigates up one screen through the given navigator.
 */
package app.notifications

import app.navigation.Navigator

internal class RetryCallback(
    private val navigator: Navigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
