/*
 * Animated-visibility content that draws a NavButton with the BackChevron icon, sized via g_2.e
 * with 56f and handed onBack as its callback.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.components.NavButton
import app.ui.components.NavIconType

internal class BackButtonContent(private val modifier: Modifier, private val onBack: () -> Unit) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        // The scope and flags arguments are ignored, so the button depends only on the constructor
        // values.
        NavButton(g_2.e(modifier, 56f), null, NavIconType.BackChevron, onBack, composer, 384, 10)
    }
}
