package app.ui.progress

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

/**
 * Written from its caller (CourseCard): a rounded bar filled to [progress] (0 to 1) in
 * [startColor].
 */
@Composable
fun progressBar(progress: () -> Float, modifier: Modifier, startColor: Color) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = startColor,
        trackColor = MaterialTheme.colorScheme.surfaceVariant,
        strokeCap = StrokeCap.Round,
    )
}
