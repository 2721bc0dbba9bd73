/*
 * Builds the content lambda for an animated bubble: a null BubbleText renders nothing, otherwise a
 * column with a title and an optional description is drawn over a bubble background shaped by the
 * notch side. Top and bottom notches get a fixed width and centered text, while side notches size
 * to their content and align text to the start.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.BubbleStyle
import app.theme.LocalAppTypography
import app.ui.modifiers.widthOrUnspecified

fun BubbleContent(
    notch: NotchSide,
    style: BubbleStyle
): @Composable AnimatedContentScope.(BubbleText?) -> Unit = { bubbleText ->
    if (bubbleText != null) {
        // drawBehind comes before the size and padding modifiers, so the bubble covers the whole
        // padded box; a top or bottom notch gets a width of 258.dp, a side notch Dp.Unspecified,
        // and the height is at least 88.dp either way.
        Column(
            modifier = Modifier
                .drawBehind { drawBubble(notch, style) }
                .widthOrUnspecified(if (notch.isTopOrBottom) 258.dp else Dp.Unspecified)
                .defaultMinSize(minHeight = 88.dp)
                .wrapContentSize()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = bubbleText.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = if (notch.isTopOrBottom) TextAlign.Center else TextAlign.Start,
                style = LocalAppTypography.current.overline
            )
            val description = bubbleText.description
            // Without a description only the title is shown.
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = if (notch.isTopOrBottom) TextAlign.Center else TextAlign.Start,
                    style = LocalAppTypography.current.body
                )
            }
        }
    }
}
