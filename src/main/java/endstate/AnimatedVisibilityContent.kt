/*
 * Builds the content of an animated-visibility block that shows a zero-XP reward's message as
 * centred, width-limited text in the neutral 500 shade. It also hands onDismiss to the enclosing
 * transition's OnAnimationFinished.
 */
package endstate

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.endstate2.EndstateDimens
import app.ui.extensions.maxContentWidth as constrainWidth
import endstate2.XpReward
import app.theme.TypographyDefaults.localTextStyles as LocalTypography
import app.theme.neutral
import app.ui.extensions.OnAnimationFinished

class AnimatedVisibilityContent(
    private val onDismiss: () -> Unit,
    private val message: XpReward.Zero
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val transition = scope.transition
        // The lambda is keyed on onDismiss, so the same DismissLambda is kept across
        // recompositions until a different callback is passed.
        transition.OnAnimationFinished(remember(onDismiss) { DismissLambda(onDismiss) })
        val string = message.message
        // Applies 24 dp of horizontal padding, then caps the width at the endstate content width.
        val modifier = Modifier.padding(horizontal = 24.dp).constrainWidth(EndstateDimens.contentWidth)
        val textColor = MaterialTheme.colorScheme.neutral.shade(500)
        val textStyle = LocalTypography.current.bodyMedium
        Text(
            string,
            modifier,
            textColor,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
