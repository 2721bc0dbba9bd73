package app.endstate

import app.navigation.Navigator
import app.navigation.destinations.PostCheckoutScreenDestination
import subscription.Product

/**
 * Runs the continue action on [viewModel], navigates up, then opens the
 * post-checkout screen for [product].
 */
class EndstateNextLessonEffect(
    private val viewModel: EndstateViewModel,
    private val navigator: Navigator,
    private val product: Product,
) {

    suspend fun run() {
        viewModel.onContinueClicked()
        navigator.navigateUp()
        // Navigates up first, so the post-checkout screen opens from the previous destination.
        // trialLength is null for any product other than Product.FreeTrial.
        navigator.navigate(
            PostCheckoutScreenDestination.createRoute(
                productId = product.id,
                trialLength = (product as? Product.FreeTrial)?.trialDays,
            ),
            null
        )
    }
}
