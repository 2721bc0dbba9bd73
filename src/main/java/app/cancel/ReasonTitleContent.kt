package app.cancel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.TypographyDefaults.localTextStyles as LocalBrilliantTypography

/**
 * Shows a reason's title in the theme's bodyMedium text style, with no extra layout around it.
 */
@Composable
internal fun ReasonTitleContent(
	reason: Reason
) {
	Text(
		text = reason.title,
		style = LocalBrilliantTypography.current.bodyMedium
	)
}
