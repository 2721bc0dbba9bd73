package app.ui.sizing

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The widths a screen's content and its text keep to on wide screens. */
object ContentWidths {
    val screen: Dp = 600.dp
    val text: Dp = 480.dp
}

/** Lets the content grow no wider than [max]. */
fun Modifier.limitWidth(max: Dp): Modifier = widthIn(max = max)
