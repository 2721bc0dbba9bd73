/*
 * Draws the step progress bar inside an animated visibility scope: the target fraction is the
 * state's progress divided by the item count, animated with animateFloatAsState and handed to
 * ProgressIndicator as a remembered provider. The body has no skip check, so it runs on every
 * invocation.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import indicators.ProgressIndicator
import steps.ProgressState
import theme.primary

class AnimatedProgressContent(
    private val state: ProgressState,
    private val items: List<*>,
) :
    (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The count is clamped to at least 1, so an empty list divides by 1; e.g. progress 3 over
        // 4 items targets 0.75.
        val progress = animateFloatAsState(
            state.progress() / items.size.coerceAtLeast(1),
            null,
            "progress",
            composer,
            3072,
            22,
        )
        val progressChanged = composer.changed(progress)
        var fraction = composer.rememberedValue()
        // The provider is recreated only when the animated State object itself changes, not on
        // each frame of the animation.
        if (progressChanged || fraction === Composer.Empty) {
            fraction = AnimatedProgressStep(progress, 0)
            composer.updateRememberedValue(fraction)
        }
        ProgressIndicator(
            progressFraction = fraction as () -> Float,
            modifier = Modifier
                .height(8.dp)
                .fillMaxWidth(1.0f)
                .padding(horizontal = 64.dp),
            colors = primary(composer.consume(LocalColorScheme)).shade(200),
            composer = composer,
            48,
            4
        )
    }
}
