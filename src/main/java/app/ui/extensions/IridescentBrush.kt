package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.theme.ColorSwatches

/**
 * The iridescent gradient of the app's iridescent art: pink 400 into blue 400, corner to corner.
 */
@Composable
fun iridescentBrush(): Brush = Brush.linearGradient(
    0f to ColorSwatches.pink400.value,
    1f to ColorSwatches.blue400.value,
    start = Offset.Zero,
    end = Offset.Infinite,
)
