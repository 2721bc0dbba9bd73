/*
 * Builds, rather than draws, the body for an animated-visibility block: a Material button with the
 * theme's small shape that shows a progress label.
 */
package app.course.ui2

import adaptive.ContentWidth
import adaptive.maxContentWidth
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import spacing.buttonHeight
import spacing.horizontalPadding
import theme.LocalShapes

/**
 * The result is a lambda, so the button is composed only when a caller invokes it inside an
 * AnimatedVisibilityScope; progress and maxProgress are captured as passed.
 */
fun animatedCardContent(
    onClick: () -> Unit,
    modifier: Modifier,
    progress: Int,
    maxProgress: Int,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Button(
        onClick,
        modifier
            .padding(horizontal = horizontalPadding)
            .maxContentWidth(ContentWidth.Regular)
            .defaultMinSize(minHeight = buttonHeight),
        shape = LocalShapes.current.small
    ) {
        ButtonLabel(progress, maxProgress)
    }
}
