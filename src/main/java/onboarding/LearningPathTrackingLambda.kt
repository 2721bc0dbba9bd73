/*
 * Variant 0 opens the incoming string as a WebScreenDestination through the target navigator. Any
 * other variant writes target, which may be null, into the incoming map under learning_path_slug,
 * replacing any earlier value.
 */
package onboarding

import app.navigation.Navigator
import app.navigation.destinations.WebScreenDestination

/**
 * Function shared by several call sites; [variant] selects what [invoke] does with [target].
 */
class LearningPathTrackingLambda(
    val target: Any?,
    val variant: Int,
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                val navigator = target as Navigator
                navigator.navigate(WebScreenDestination(input as String), null)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val properties = input as MutableMap<String, Any?>
                properties["learning_path_slug"] = target as String?
            }
        }
        // Both branches return Unit.
        return Unit
    }
}
