/*
 * Lays out a padded row with a 48 dp icon on the left and a title and subtitle stacked on the
 * right. The icon is either shown in grayscale or tinted by the theme's button color filter. The
 * subtitle text is smaller in landscape.
 */
package app.endstate2

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.theme.ButtonColors
import app.theme.LocalBrilliantTypography

@Composable
fun ColumnScope.StreakOutlinedCardContent(
    image: Painter,
    isGrayscale: Boolean,
    title: String,
    subtitle: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 24.dp,
                vertical = 20.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The orientation is read from the current configuration, so a rotation recomposes the row
        // with the other subtitle style.
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        val colorFilter = if (isGrayscale) {
            // A saturation of 0 removes all color from the image, leaving only its brightness.
            ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
        } else {
            // When the image is not grayscale, it still gets a filter, taken from ButtonColors for
            // the current MaterialTheme color scheme.
            ButtonColors.colorFilter(MaterialTheme.colorScheme)
        }
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            colorFilter = colorFilter
        )
        // The title and subtitle sit 2 dp apart, while the row keeps 16 dp between the icon and
        // this column.
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = title,
                style = LocalBrilliantTypography.current.titleSmall
            )
            Text(
                text = subtitle,
                style = if (isLandscape) LocalBrilliantTypography.current.bodySmall else LocalBrilliantTypography.current.bodyMedium
            )
        }
    }
}
