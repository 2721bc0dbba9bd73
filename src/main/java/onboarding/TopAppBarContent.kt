/*
 * Puts the animated progress bar at the center of a top app bar box: it is visible when the
 * progress state reports collapsed or expanded, fading and expanding in, shrinking and fading out,
 * with AnimatedProgressContent as content. The Float argument is not read.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import steps.ProgressState

class TopAppBarContent(
    private val scrollState: ProgressState,
    private val items: List<*>,
) : (BoxScope, Float, Composer, Int) -> Unit {
    override fun invoke(p1: BoxScope, p2: Float, composer: Composer, int: Int) {
        var dirty = int
        if ((int and 6) == 0) {
            dirty = dirty or if (composer.changed(p1)) 4 else 2
        }
        // The scope's bits come from the composer if the caller gave none; e.g. changed 128 with
        // an unchanged scope gives dirty 130, and 130 and 0x83 equals 130, so the body is skipped
        // and the previous output kept.
        if (composer.shouldExecute((dirty and 0x83) != 130, dirty and 1)) {
            AnimatedVisibility(
                visible = scrollState.isCollapsed() || scrollState.isExpanded(),
                modifier = with(p1) { Modifier.align(Alignment.Center) },
                enter = fadeIn() + expandVertically(),
                exit = shrinkVertically() + fadeOut(),
                label = null,
                content = rememberComposableLambda(-717060784, true, AnimatedProgressContent(scrollState, items), composer, 54),
                composer,
                200064,
                16,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
