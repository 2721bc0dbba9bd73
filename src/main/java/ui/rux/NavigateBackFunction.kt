/*
 * A no-argument callback that moves the NavController up one level.
 */
package ui.rux

import androidx.navigation.NavController

class NavigateBackFunction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
