package app.paywall2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TypographyDefaults.localTextStyles as LocalTextStyles
import app.theme.neutral

/**
 * One quoted testimonial with its author below, centred. Written from its caller
 * (CreditsCardContent) in the form of the paywall's other quote, PaywallSections' quoteCard: the
 * quote in typographic quotes, the author after an em dash in the muted text colour.
 */
@Composable
fun Testimonial(
    modifier: Modifier = Modifier,
    quote: String,
    author: String,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "\u201c$quote\u201d",
            textAlign = TextAlign.Center,
            style = LocalTextStyles.current.bodyLarge,
        )
        Text(
            text = "\u2014$author",
            color = MaterialTheme.colorScheme.neutral.shade(700),
            modifier = Modifier.padding(top = 24.dp),
            style = LocalTextStyles.current.bodyMedium,
        )
    }
}
