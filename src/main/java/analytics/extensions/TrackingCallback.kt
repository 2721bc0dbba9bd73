/*
 * Acts as a callback whose behaviour depends on kind. With kind 0 it writes the payload context
 * value into the event property map under event_context. With any other kind it navigates the
 * payload navigator to a web screen for the input route.
 */
package analytics.extensions

import app.navigation.Navigator
import app.navigation.destinations.WebScreenDestination

class TrackingCallback(private val payload: Any, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val context = payload as PushNoteTracker.EventContext
                val tags = input as MutableMap<String, Any?>
                tags["event_context"] = context.value
            }
            else -> {
                val navigator = payload as Navigator
                val route = input as String
                navigator.navigate(WebScreenDestination(route), null)
            }
        }
    }

}
