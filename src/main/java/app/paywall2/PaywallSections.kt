/*
 * Two composables for paywall cards. One is an empty outlined card that serves as a bordered
 * backdrop. The other is a centred review card showing a row of stars, a quoted text and an
 * attributed author line.
 */
package app.paywall2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.secondaryPalette
import app.theme.starPalette

@Composable
fun PaywallBackground(modifier: Modifier) {
    // The content lambda is empty, so only the card's shape and its 2 dp outlineVariant border are
    // drawn.
    OutlinedCard(
        modifier = modifier,
        border = BorderStroke(2.dp, MaterialTheme.colorScheme.outlineVariant)
    ) {
    }
}

@Composable
fun quoteCard(
    modifier: Modifier = Modifier,
    rating: Int,
    quote: String,
    author: String
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The stars are decorative: a null contentDescription keeps them out of accessibility
            // services.
            repeat(5) {
                Icon(
                    Icons.Filled.Star,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.starPalette.shade(500)
                )
            }
        }
        Text(
            text = "\u201c$quote\u201d",
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
        Text(
            text = "\u2014$author",
            color = MaterialTheme.colorScheme.secondaryPalette.tone(700),
            modifier = Modifier.padding(top = 24.dp)
        )
    }
}
