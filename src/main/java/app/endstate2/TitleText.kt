package app.endstate2

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.TypographyDefaults.localTextStyles as LocalTextStyles
import app.theme.neutral
import app.ui.extensions.iridescentBrush

/**
 * A title drawn in the app's iridescent gradient over its subtitle, the two centred as one block.
 * Written from its callers (the paywall's ComparisonTableContent2, the cancellation countdown's
 * titleRow and the restart lambda TextFieldLambda, all of TitleTextKt): [style] is the title's, cut
 * at [maxLines]; the subtitle takes the body style in the neutral text colour and the title's
 * alignment. With [animate] the block animates its size as its texts change; without, it is drawn
 * still.
 */
@Composable
fun IridescentTitleText(
    title: String,
    subtitle: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    animate: Boolean = true,
) {
    Column(
        modifier = if (animate) modifier.animateContentSize() else modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = style.copy(brush = iridescentBrush()),
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.neutral.shade(700),
            style = LocalTextStyles.current.bodyMedium.copy(textAlign = style.textAlign),
        )
    }
}

/**
 * The comparison table's title block (written from its callers: endstate2's ComparisonTableHolder,
 * paywall2's ComparisonTableContent and the restart lambda ModifierContentLambda, all of
 * TitleTextKt): [text] in the iridescent gradient over [premiumText], in the header style that
 * ComparisonTableContent2 gives the same two strings, aligned by [textAlign].
 */
@Composable
fun IridescentTitle(
    modifier: Modifier,
    text: String,
    premiumText: String,
    textAlign: TextAlign,
) {
    IridescentTitleText(
        title = text,
        subtitle = premiumText,
        style = LocalTextStyles.current.headerSmall.copy(textAlign = textAlign),
        modifier = modifier,
    )
}
