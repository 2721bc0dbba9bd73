/*
 * Shifts a web view upward so its focused input stays above the on-screen keyboard, and writes the
 * shift into offsetState. It asks the page for the bottom edge of the focused input, which
 * JsHeightCallback stores in activeElementBottom in pixels. It then compares the space under that
 * edge on screen with imeHeight. The coroutine scope argument is not used, and location is a
 * reused buffer for getLocationOnScreen.
 */
package app.ui.extensions

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.jalmeza.android.ui.web.CommonWebView
import org.jalmeza.android.ui.web.LoadingState
import kotlin.math.max
import kotlin.math.roundToInt

class ImeAdjustCoroutine(
    val imeHeight: Int,
    val webView: CommonWebView,
    val offsetState: MutableState<IntOffset>,
    val activeElementBottom: MutableIntState,
    val location: IntArray,
    val density: Density,
    val configuration: Configuration
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        // With no keyboard, a detached view or a page that has not finished loading, the shift is
        // reset to zero.
        if (imeHeight <= 0 || !webView.isAttachedToWindow || webView.loadingState.value != LoadingState.Loaded) {
            offsetState.value = IntOffset.Zero
            return
        }

        // The result arrives asynchronously; the value read below is the one from the previous evaluation.
        webView.evaluateJavascript(
            """javascript:(
    function getActiveElementBottom() {
        const element = document.activeElement;
        if (element === undefined || element === null) {
            return 0;
        }
        
        const workingElement = element.shadowRoot?.activeElement ?? element;
        if (workingElement.nodeName != "INPUT" && workingElement.nodeName != "TEXTAREA") {
            return 0;
        }
        
        return workingElement.getBoundingClientRect().bottom;  
    }
)()""",
            JsHeightCallback(activeElementBottom, density)
        )

        val activeElementBottomOnScreen =
            if (activeElementBottom.intValue == 0) {
                offsetState.value = IntOffset.Zero
                return
            } else {
                webView.getLocationOnScreen(location)
                // Subtracting the current y shift gives the view's unshifted top, so a shift
                // already applied is not counted twice.
                val screenOffsetY = location[1] - offsetState.value.y
                (activeElementBottom.intValue + screenOffsetY)
            }

        val spaceBeneathActiveElement = max(
            0,
            with(density) { configuration.screenHeightDp.dp.toPx() }.roundToInt() - activeElementBottomOnScreen
        )
        // For example, a 2400 px screen with the input's bottom at 2000 leaves 400 px beneath it,
        // and a 900 px keyboard then gives a yOffset of -500.
        val yOffset =
            if (imeHeight > spaceBeneathActiveElement) {
                -max(0, imeHeight - spaceBeneathActiveElement)
            } else {
                0
            }

        offsetState.value = IntOffset(0, yOffset)
    }
}
