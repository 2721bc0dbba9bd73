/*
 * Dispatches one of three callback bodies on kind, casting the captured value and the argument to
 * the types that body expects; a wrong pairing fails with ClassCastException.
 */
package app.lesson

import analytics.extensions.PushNoteTracker
import androidx.compose.ui.graphics.GraphicsLayerScope
import paywall.PaywallAction

// One Function1 class shared by several callbacks; [kind] selects which body runs.
class CheckoutLambda(@JvmField val capture: Any?, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        // Any kind other than 0 or 1 falls through to the callback forwarding branch.
        when (kind) {
            0 -> {
                val values = capture as PostCheckoutAnimationValues
                val graphicsLayerScope = obj as GraphicsLayerScope
                graphicsLayerScope.alpha = values.messageVisibility.floatValue
            }
            1 -> {
                val eventContext = capture as PushNoteTracker.EventContext
                val map = obj as MutableMap<String, Any?>
                // Overwrites any existing event_context entry in the map.
                map["event_context"] = eventContext.value
            }
            else -> {
                val callback = capture as (PaywallAction) -> Unit
                callback(obj as PaywallAction)
            }
        }
    }
}
