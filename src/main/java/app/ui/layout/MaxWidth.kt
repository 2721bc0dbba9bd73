package app.ui.layout

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Written from its caller (CourseCard): lets the content grow no wider than [max]. */
fun Modifier.maxWidth(max: Dp): Modifier = widthIn(max = max)
