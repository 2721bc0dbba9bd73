/*
 * Nav-options block that pops the back stack up to and including the route built from the view
 * model's current prompt.
 */
package ui.rux

import androidx.navigation.NavOptionsBuilder
import app.navigation.destinations.RuxScreenDestination

class RuxPopUpToRoute(private val viewModel: RuxViewModel) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(RuxScreenDestination.createRoute(viewModel.rux).route) {
            inclusive = true
        }
    }
}
