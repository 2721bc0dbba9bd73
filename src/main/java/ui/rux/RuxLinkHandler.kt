/*
 * Handles a link by first leaving the current screen, then opening the URL in a web screen.
 */
package ui.rux

import app.navigation.Navigator
import app.navigation.destinations.WebScreenDestination

class RuxLinkHandler(private val navigator: Navigator) : (String) -> Unit {
    override fun invoke(url: String) {
        navigator.navigateUp()
        navigator.navigate(WebScreenDestination(url), null)
    }
}
