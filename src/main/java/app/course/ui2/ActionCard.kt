/*
 * Wraps a secondary-styled button in AnimatedVisibility, so it enters and leaves as visible
 * changes; the caller's modifier gets horizontal padding, a regular maximum content width and a
 * minimum button height.
 */
package app.course.ui2

import adaptive.ContentWidth
import adaptive.maxContentWidth
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.ButtonStyle
import button.styledButton
import spacing.buttonHeight
import spacing.horizontalPadding

/**
 * The ColumnScope receiver selects the column form of AnimatedVisibility, which expands and
 * shrinks the button vertically.
 */
@Composable fun ColumnScope.ActionCard(
    content: a1.b_2,
    modifier: Modifier,
    visible: Boolean,
    onClick: () -> Unit
) {
    AnimatedVisibility(visible) {
        styledButton(
            content,
            ButtonStyle.SecondaryStyle(animatedContent = true),
            onClick,
            modifier
                .padding(horizontal = horizontalPadding)
                .maxContentWidth(ContentWidth.Regular)
                .defaultMinSize(minHeight = buttonHeight),
            false,
            null
        )
    }
}
