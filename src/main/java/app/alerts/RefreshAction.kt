/*
 * Callback that moves the given navigator up one level via navigateUp when invoked.
 */
package app.alerts

import app.navigation.Navigator
import kotlin.Unit

internal class RefreshAction(private val navController: Navigator) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
