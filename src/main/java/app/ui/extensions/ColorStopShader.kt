/*
 * Builds a diagonal linear gradient brush from position and color pairs. The gradient line's
 * length comes from the larger side of the draw area.
 */
package app.ui.extensions

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.abs
import kotlin.math.max

class ColorStopShader(
    private val colorStops: Array<Pair<Float, Color>>
) : ShaderBrush() {
    override fun createShader(size: Size): Shader {
        val w = size.width
        val h = size.height
        var maxD = max(w, h)
        // Shortens the gradient span when the size is not close to square
        if (!(abs(w - h) <= 0.1f * maxD)) {
            // For example, at 100 by 200, maxD is 200 and the gap of 100 exceeds 20, so maxD
            // becomes 170.
            maxD -= 0.15f * maxD
        }
        // Starts 5% of the span above and left of the origin, and ends one span further along both
        // axes, at 45 degrees.
        val lineS = androidx.compose.ui.geometry.Offset(-maxD * 0.05f, -maxD * 0.05f)
        val lineE = androidx.compose.ui.geometry.Offset(lineS.x + maxD, lineS.y + maxD)
        // Each pair's first value is its stop position and its second is its color; both lists
        // keep the array order.
        return LinearGradientShader(lineS, lineE, colorStops.map { it.second }, colorStops.map { it.first })
    }
}
