/*
 * Wraps a call to Compose's non-public AnimatedEnterExitImpl in an object. The transition,
 * visibility test, modifier, enter and exit specs, disposal rule and content are captured once,
 * and each call to invoke from composition replays them. The file-level suppression is what lets
 * this package reach that function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.transition

import androidx.compose.animation.AnimatedEnterExitImpl
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AnimatedContentLambda(
    private val transition: Transition<Any>,
    private val visible: (Any) -> Boolean,
    private val modifier: Modifier,
    private val enter: EnterTransition,
    private val exit: ExitTransition,
    private val shouldDisposeBlock: (EnterExitState, EnterExitState) -> Boolean,
    private val content: @Composable AnimatedVisibilityScope.() -> Unit,
    private val changedBits: Int,
) {
    @Composable
    operator fun invoke() {
        AnimatedEnterExitImpl(
            transition,
            visible,
            modifier,
            enter,
            exit,
            shouldDisposeBlock,
            content,
        )
    }
}
