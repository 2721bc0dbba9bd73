package app.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The room left below a button for its offset shadow: the 4dp the button's content is raised by
 * (the default elevation of clickableOffsetShadow).
 */
object ButtonSpacing {
    val value: Dp = 4.dp
}
