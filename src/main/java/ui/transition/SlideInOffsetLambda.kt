/*
 * Computes a slide-in distance from one size value. It aligns a square with that side inside the
 * target state's recorded size, using the scope's content alignment in left-to-right direction.
 * The vertical gap from the square's top down is then passed to offsetMapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.transition

import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class SlideInOffsetLambda(
    private val transitionScope: AnimatedContentTransitionScopeImpl<Any>,
    private val offsetMapper: (Int) -> Int,
) : (Int) -> Int {
    override fun invoke(size: Int): Int {
        // A target state with no recorded size falls back to zero; for example, a square whose top
        // aligns at y 100 in a 500-high target gives transDist 400.
        val targetSize: IntSize =
            transitionScope.targetSizeMap[transitionScope.transition.targetState]?.value ?: IntSize.Zero
        val offset =
            transitionScope.contentAlignment.align(
                IntSize(size, size),
                targetSize,
                LayoutDirection.Ltr,
            )
        // Vertical distance from the aligned content's top edge to the bottom of the target bounds
        val transDist = -offset.y + targetSize.height
        return offsetMapper(transDist)
    }
}
