package onboarding

import subscription.Product
import app.navigation.Navigator
import app.navigation.destinations.PostCheckoutScreenDestination
import app.navigation.destinations.WebScreenDestination

/**
 * Function shared by several call sites; [variant] selects what [invoke] does with [target].
 */
class ActionTrackingLambda(
    val target: Any?,
    val variant: Int,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        // Each variant casts target and input to different types, so a mismatched pairing fails
        // with a ClassCastException.
        when (variant) {
            0 -> {
                val navigator = target as Navigator
                val item = input as Product
                // Only a free trial passes its trial days; every other product yields null in the
                // route.
                val trialDays = (item as? Product.FreeTrial)?.trialDays
                navigator.navigate(PostCheckoutScreenDestination.createRoute(item.id, trialDays), null)
            }
            1 -> {
                val navigator = target as Navigator
                navigator.navigate(WebScreenDestination(input as String), null)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val properties = input as MutableMap<String, Any?>
                // A null target still writes the "from" key, with a null value.
                properties["from"] = target as String?
            }
        }
        return Unit
    }
}
