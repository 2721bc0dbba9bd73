package app.battery.ui

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * kind 0 fades a graphics layer by textAlpha; any other kind moves focus to the next field,
 * ignoring the argument.
 */
class GraphicsAlphaOrKeyboardAction(
    val target: Any?,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val values = target as StreakCelebrationAnimationValues
                val graphicsLayer = p1 as GraphicsLayerScope
                graphicsLayer.alpha = values.textAlpha.floatValue
            }
            else -> {
                val focusManager = target as FocusManager
                focusManager.moveFocus(FocusDirection.Next)
            }
        }
    }
}
