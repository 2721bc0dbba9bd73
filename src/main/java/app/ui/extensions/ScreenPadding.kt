package app.ui.extensions

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** How a screen keeps clear of the system bars: the status bar on top; the bottom is left to the screen's own content. */
class ScreenPaddingSpec(val top: Boolean = true)

fun Modifier.screenPadding(spec: ScreenPaddingSpec): Modifier = if (spec.top) statusBarsPadding() else this
