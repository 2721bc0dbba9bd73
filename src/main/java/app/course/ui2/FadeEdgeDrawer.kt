/*
 * Paints a progress backdrop on each draw call, reading both State values at draw time. Nothing is
 * drawn unless the progress alpha is above zero. With fade on, two palette colours carrying that
 * alpha are passed to LearningPathBadgeContent.drawWaves inside a centred band that widens with
 * progress. With fade off, the whole area is filled with the background colour.
 */
package app.course.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp
import app.theme.ColorScale

/**
 * Draws the waves behind the content while the progress is visible, or a plain
 * background when [fadeEnabled] is off.
 */
internal class FadeEdgeDrawer(
    private val fadeEnabled: Boolean,
    private val progressAlphaState: State<Float>,
    private val colorPalette: ColorScale,
    private val backgroundColorState: State<Color>,
) : (DrawScope) -> Unit {
    /**
     * Because the comparison is negated, a NaN alpha also returns early.
     */
    override fun invoke(scope: DrawScope) {
        // Only draw if there's coverage
        if (!(LearningPathBadgeContent.unboxFloatState(this.progressAlphaState) > 0f)) return

        with(scope) {
            // Example: alpha 0.25 on a 400px width gives an inset of 0.75 × 200 = 150px per side,
            // leaving a 100px band; at alpha 1 the band spans the full width.
            if (this@FadeEdgeDrawer.fadeEnabled) {
                // Horizontal inset that shrinks as the progress grows
                val clipWidth = (1f - this@FadeEdgeDrawer.progressAlphaState.value) * size.center.x

                // The area is cut to its top 120dp, shifted up by 60 + 12 − 120 = −48dp and
                // clipped at 108dp, so the waves end 60dp below the top edge.
                val waveHeight = 120.dp.toPx()
                val margin = 12.dp.toPx()
                val composeHelper1 = 60.dp.toPx() + margin - waveHeight

                withTransform({
                    inset(clipWidth, 0f, clipWidth, (size.height - waveHeight).coerceAtLeast(0f))
                    translate(top = composeHelper1)
                    clipRect(bottom = waveHeight - margin)
                }) {
                    LearningPathBadgeContent.drawWaves(
                        this@with,
                        this@FadeEdgeDrawer.colorPalette
                            .colorAt(100)
                            .copy(alpha = this@FadeEdgeDrawer.progressAlphaState.value),
                        this@FadeEdgeDrawer.colorPalette
                            .colorAt(200)
                            .copy(alpha = this@FadeEdgeDrawer.progressAlphaState.value),
                    )
                }
            } else {
                // Simple solid fill
                drawRect(
                    color = this@FadeEdgeDrawer.backgroundColorState.value,
                )
            }
        }
    }
}
