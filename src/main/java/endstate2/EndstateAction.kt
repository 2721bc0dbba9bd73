/*
 * Describes the action shown on an endstate screen: a clickable button, a pager indicator bound to
 * a PagerState, or no action.
 */
package endstate2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

@Immutable
sealed interface EndstateAction {

    @Immutable
    data class Button(
        val text: String,
        val style: TextStyle? = null,
        val icon: ImageVector? = null,
        val enabled: Boolean = true,
        val onClick: () -> Unit,
    ) : EndstateAction

    /**
     * Keeps the pager's state so the indicator can follow the current page.
     */
    @Immutable
    data class PagerIndicator(val pagerState: PagerState) : EndstateAction

    @Immutable
    data object Hidden : EndstateAction {
        override fun toString() = "Hidden"
    }

}
