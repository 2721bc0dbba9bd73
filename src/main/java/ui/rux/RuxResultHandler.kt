/*
 * Sends a finished Rux flow to the post-checkout screen with the result id, plus skuId only for
 * ResultData results; any other result passes null.
 */
package ui.rux

import app.navigation.Navigator
import app.navigation.destinations.PostCheckoutScreenDestination

class RuxResultHandler(private val navigator: Navigator) : (Ux) -> Unit {
    override fun invoke(result: Ux) {
        val screenDestination =
            PostCheckoutScreenDestination.createRoute(
                result.id,
                (result as? Ux.ResultData<*>)?.skuId,
            )
        navigator.navigate(screenDestination, null)
    }
}
