/*
 * Shows a bold, centered label in a centered column. Its spacing and text size depend on the
 * device orientation.
 */
package app.endstate2

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.TypographyDefaults.localTextStyles as LocalBrilliantTypography
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.StreakLabelContent(label: String) {
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // In landscape the label gets 8 dp of top padding and the headerSmall style. In any other
        // orientation it gets 24 dp and headerXSmall.
        Text(
            text = label,
            modifier = Modifier.padding(top = if (isLandscape) 8.dp else 24.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = if (isLandscape) LocalBrilliantTypography.current.headerSmall else LocalBrilliantTypography.current.headerXSmall
        )
    }
}
