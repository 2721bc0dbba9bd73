/*
 * Shows the bottom bar inside an AnimatedVisibility block. It picks the height cap and text style
 * from the visible flag fixed at construction, then passes them with the shared IntState to
 * BottomBar.Content.
 */
package app.endstate2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeLocals
import components.BottomBar
import app.rive.compose.AnimationOption

class BottomBarVisibilityContent(
    private val visible: Boolean,
    private val state: IntState
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(visibleScope: AnimatedVisibilityScope, c: Composer, flags: Int) {
        // When visible, the height is capped at 80 dp; otherwise the cap is 116 dp, which leaves
        // room for the 81 sp text below.
        val maxHeight = if (visible) 80.dp else 116.dp
        val modifier = Modifier.heightIn(max = maxHeight)

        // Each branch has its own replace group with a distinct key, so switching the flag swaps
        // groups instead of reusing slots from the other branch.
        val style = if (visible) {
            c.startReplaceGroup(1822486315)
            val baseStyle = c.consume(ThemeLocals.LocalTypography).display
            c.endReplaceGroup()
            baseStyle
        } else {
            c.startReplaceGroup(1822488292)
            val baseStyle = c.consume(ThemeLocals.LocalTypography).display
            val modifiedStyle = baseStyle.copy(fontSize = 81.sp, lineHeight = 101.sp)
            c.endReplaceGroup()
            modifiedStyle
        }

        BottomBar.Content(
            modifier,
            state,
            AnimationOption.SHOWN,
            14f,
            37f,
            0L,
            style,
            0,
            true,
            c,
            805531008
        )
    }
}
