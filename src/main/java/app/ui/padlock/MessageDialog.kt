/*
 * Draws a message screen: the caller's content slot, then a centered title and message, then a
 * footer slot, stacked in one column centered inside a Box sized by the caller's modifier. The
 * outer column spaces its children 24dp apart and centers the group vertically, while the title
 * and message share a narrower inner column 16dp apart.
 */
package app.ui.padlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.endstate2.EndstateDimens
import app.ui.extensions.maxContentWidth
import app.theme.TypographyDefaults

@Composable
fun showMessageDialog(
    title: String, message: String,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit = PadlockSingletons.guardedLambda,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Read once here so the title and the message take their styles from the same text-style
        // set.
        val typography = TypographyDefaults.localTextStyles.current
        Column(
            Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp)
                .maxContentWidth(EndstateDimens.contentHeight),
            Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            Alignment.CenterHorizontally,
        ) {
            // The content and footer lambdas run inline in this ColumnScope, so each layout node
            // they emit becomes a separate child of the 24dp-spaced column.
            content()
            Column(
                Modifier
                    .maxContentWidth(EndstateDimens.contentWidth),
                Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    title, Modifier.fillMaxWidth(1f),
                    textAlign = TextAlign.Center,
                    style = typography.headerXLarge.copy(lineBreak = LineBreak.Heading),
                )
                Text(
                    message, Modifier.fillMaxWidth(1f),
                    textAlign = TextAlign.Center,
                    style = typography.bodyMedium.copy(lineBreak = LineBreak.Paragraph),
                )
            }
            // The default footer, PadlockSingletons.guardedLambda, emits no node, so no child is
            // added and spacedBy leaves no trailing gap after the texts.
            footer()
        }
    }
}
