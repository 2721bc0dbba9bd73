/*
 * Lays out the credits card: a centered overline heading above two testimonials from string
 * resources. The layout switches on isCompact for the current configuration. Either way it shows
 * the same two quotes, side by side or stacked, with an 80dp gap between them.
 */
package app.paywall2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import device.isCompact
import app.theme.TypographyDefaults.localTextStyles as LocalTextStyles

@Composable
internal fun ColumnScope.CreditsCardContent() {
    // The padding is on this inner column, so the 32dp side and 48dp top and bottom insets frame
    // both the heading and the testimonials.
    Column(
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth lets the centered text align across the whole card width rather than only
        // the text's own width.
        Text(
            text = stringResource(2131886553),
            modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
            textAlign = TextAlign.Center,
            style = LocalTextStyles.current.overline
        )
        // Testimonials sit side by side on wide layouts and are stacked otherwise
        if (!isCompact(LocalConfiguration.current)) {
            // Both testimonials take weight 1f, so they split the width left after the 80dp gap
            // evenly.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(80.dp)
            ) {
                Testimonial(
                    modifier = Modifier.weight(1f),
                    quote = stringResource(2131886237),
                    author = "Alex M."
                )
                Testimonial(
                    modifier = Modifier.weight(1f),
                    quote = stringResource(2131886238),
                    author = "K.L."
                )
            }
        } else {
            Testimonial(
                quote = stringResource(2131886237),
                author = "Alex M."
            )
            // This 80dp top padding matches the row spacing used on wide layouts.
            Testimonial(
                modifier = Modifier.padding(top = 80.dp),
                quote = stringResource(2131886238),
                author = "K.L."
            )
        }
    }
}
