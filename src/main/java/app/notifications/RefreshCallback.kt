/*
 * Navigates up one screen through the given navigator when invoked.
 */
package app.notifications

import app.navigation.Navigator

internal class RefreshCallback(
    private val navigator: Navigator
) : () -> Unit {
    override fun invoke() {
        navigator.navigateUp()
    }
}
