package analytics.extensions

import app.navigation.Navigator
import app.navigation.destinations.WebScreenDestination
import app.prompt.RuxPrompt

/**
 * Callback whose effect depends on the type of the payload: rux or paywall properties
 * for a tracked action, or opening a web screen for the given string.
 */
class ActionPropertiesDispatcher(private val payload: Any
): (Any) -> Unit {

    /**
     * obj must be a MutableMap for a RuxPrompt or PaywallType payload and a String for a Navigator
     * payload, or the cast throws. Any other payload type does nothing.
     */
    override fun invoke(obj: Any) {
        when (payload) {

            is RuxPrompt -> {

                val props = obj as MutableMap<String, Any?>

                props["rux_type"] = payload.type
                props["served_rux_uuid"] = payload.servedRuxUuid
            }

            is PaywallType -> {

                val props = obj as MutableMap<String, Any?>
                props["paywall_type"] = payload.value
            }

            is Navigator -> {

                val target = obj as String

                payload.navigate(WebScreenDestination(target), null)
            }
        }
    }
}
