/*
 * Lays out the body of a notice banner: an icon slot and the message with an underlined call to
 * action, followed by a close button at the end. The outer row is at least 64dp tall. The inner
 * row takes all width left after the close button, so the button stays pinned at the end however
 * long the text is.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.TypographyDefaults
import device.isCompact

@Composable
internal fun NoticeContent(
    message: String,
    ctaText: String,
    icon: @Composable () -> Unit,
    iconColor: Color,
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier.defaultMinSize(minHeight = 64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
            // `weight(1f)` gives this row the width not used by the `IconButton`. `spacedBy` with
            // `CenterHorizontally` keeps 16dp between children and centers the group when it is
            // narrower than the row.
            Row(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        end = 16.dp
                    )
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon()
                // Message followed by the underlined call to action in the given color
                val text = buildAnnotatedString {
                    // Only trailing space characters are trimmed, so exactly two spaces separate
                    // message and action; for example, "Saved " becomes "Saved  Undo" with the
                    // action "Undo".
                    append(message.trimEnd(' '))
                    append("  ")
                    // The action text uses `iconColor`; when that is `Color.Unspecified` (the
                    // `Notice` default), the span sets no color and the text keeps its surrounding
                    // color.
                    withStyle(SpanStyle(color = iconColor, textDecoration = TextDecoration.Underline)) {
                        append(ctaText)
                    }
                }
                // When `isCompact` returns true, the text fills all remaining width next to the
                // icon. Otherwise it takes at most that width, so the centered arrangement can
                // center icon and text together.
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f, fill = isCompact(LocalConfiguration.current))
                        .padding(vertical = 8.dp),
                    style = TypographyDefaults.localTextStyles.current.button
                )
            }
            // Dismissal has its own button and callback, separate from the clickable surface
            // around this content.
            IconButton(onClick = onDismiss) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
        }
    }
