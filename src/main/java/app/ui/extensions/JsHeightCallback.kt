/*
 * Receives the evaluateJavascript result, reads it as CSS pixels and stores it in state as device
 * pixels. Text that is not a number, such as null, becomes 0, and a null value throws at the !!.
 * For example, 300.5 at density 2.75 is stored as 826.
 */
package app.ui.extensions

import android.webkit.ValueCallback
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

class JsHeightCallback(
    val state: MutableIntState,
    val density: Density
): ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val height = value!!.toFloatOrNull() ?: 0f
        state.intValue = (density.density * height).roundToInt()
    }
}
