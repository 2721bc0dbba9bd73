/*
 * Builds a content lambda for an animated visibility scope that draws the given annotated streak
 * text across all available space, in neutral shade 700 with the app's bodyMedium style.
 */
package app.battery.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.theme.neutral as textPalette

fun AnimatedStreakIcon(streaks: AnnotatedString?): @Composable AnimatedVisibilityScope.() -> Unit = {
    if (streaks != null) {
        Text(
            text = streaks,
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.textPalette.shade(700),
            style = LocalAppTypography.current.bodyMedium
        )
    }
}
