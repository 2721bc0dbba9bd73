/*
 * Builds the content shown by an `AnimatedVisibility` block when an image fails to load. It is a
 * centred column holding an error message and a primary try-again button. Pressing the button
 * calls the `onRetry` callback passed to the constructor. The visibility scope it receives is not
 * used. Spacing, width limits and the text style come from the shared dimension and typography
 * objects.
 */
package components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.ButtonStyle
import app.ui.components.Button
import app.endstate2.EndstateDimens
import app.ui.extensions.maxContentWidth
import app.theme.TypographyDefaults
import org.jalmeza.android.R

internal class ImageLoadErrorContent(
    private val onRetry: () -> Unit,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier order runs from outside in. The content-width cap is outermost, then 24 dp of
        // padding, and the navigation-bar insets are added inside that padding.
        val contentModifier = (
            Modifier
                .maxContentWidth(EndstateDimens.contentHeight)
                .padding(24.dp)
        ).navigationBarsPadding()
        // `spacedBy` puts 24 dp between the text and the button and centres the pair vertically.
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text fills the column width so that `TextAlign.Center` centres each wrapped
            // line.
            Text(
                text = stringResource(R.string.error_loading_image),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TypographyDefaults.localTextStyles.current.display4XLarge,
            )
            // The button is capped at `contentWidth`, separately from the column's own cap.
            Button(
                text = stringResource(R.string.button_try_again),
                style = ButtonStyle.Primary,
                onClick = onRetry,
                modifier = Modifier.maxContentWidth(EndstateDimens.contentWidth),
            )
        }
    }

}
