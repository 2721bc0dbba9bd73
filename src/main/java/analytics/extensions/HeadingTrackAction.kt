/*
 * Holds one captured value and, by kind, either puts it as the "heading" entry of an analytics
 * parameter map or reads it as a State and applies its numeric value as a graphics layer's
 * vertical translation.
 */
package analytics.extensions

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.util.putIfNotNull

class HeadingTrackAction(val value: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val heading = value as String
                @Suppress("UNCHECKED_CAST")
                val params = p1 as MutableMap<String, Any?>
                params.putIfNotNull("heading", heading)
            }
            else -> {
                val offset = value as State<*>
                val layer = p1 as GraphicsLayerScope
                layer.translationY = (offset.value as Number).toFloat()
            }
        }
    }
}
