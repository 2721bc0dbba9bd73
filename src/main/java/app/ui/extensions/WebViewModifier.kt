/*
 * Offsets a composable by an IntOffset held in remembered state. That state is handed, with the
 * keyboard inset bottom, web view, density and configuration, to ImeAdjustCoroutine, and the
 * effect restarts when any of these or the loading state changes.
 */
package app.ui.extensions

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import org.jalmeza.android.ui.web.CommonWebView

fun Modifier.WebViewModifier(webView: CommonWebView): Modifier = composed {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Remembered outside the effect, so this array and both states persist across effect restarts.
    val location = remember { IntArray(2) }
    val offsetState = remember { mutableStateOf(IntOffset(0, 0)) }
    val extraOffset = remember { mutableIntStateOf(0) }
    val imeBottom = WindowInsets.ime.getBottom(density)
    LaunchedEffect(density, configuration, webView, webView.loadingState.value, imeBottom) {
        ImeAdjustCoroutine(imeBottom, webView, offsetState, extraOffset, location, density, configuration)(this)
    }
    // Reading the state inside the offset lambda applies changes at placement without recomposing.
    offset { offsetState.value }
}
