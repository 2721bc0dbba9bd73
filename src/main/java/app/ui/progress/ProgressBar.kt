package app.ui.progress

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import app.theme.accent

/**
 * Written from its caller (CourseCard): a rounded bar filled to [progress] (0 to 1) in the
 * progress colour (the accent 500, as the onboarding's progress indicator fills) over a track in
 * [startColor].
 */
@Composable
fun progressBar(progress: () -> Float, modifier: Modifier, startColor: Color) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = MaterialTheme.colorScheme.accent.shade(500),
        trackColor = startColor,
        strokeCap = StrokeCap.Round,
    )
}
