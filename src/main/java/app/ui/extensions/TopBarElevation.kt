package app.ui.extensions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Written from its caller (the course directory's bar): how high a screen's top bar stands over
 * the content scrolling beneath it.
 */
val TopBarElevation: Dp = 4.dp
