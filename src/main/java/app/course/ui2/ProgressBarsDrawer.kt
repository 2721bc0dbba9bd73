/*
 * Draws one or two rounded outlines in the state colour just beneath the content. Each outline is
 * cut by a clip that removes everything above its own offset. The first outline is inset 4dp and
 * drops 3dp. The second, drawn only when progressStageCount is above one, is inset 12dp and drops
 * 7dp, so the two read as cards stacked behind. extraHeight, timestampBadgeSize minus the state's
 * Dp, moves both cuts down together.
 */
package app.course.ui2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Draws up to two stacked card outlines peeking out beneath the content. */
internal class ProgressBarsDrawer(
    private val progressStageCount: Int,
    private val timestampBadgeSize: Float,
    private val segmentCountState: State<Dp>,
    private val progressColorState: State<Color>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val n = progressStageCount
        if (n <= 0) return

        with(scope) {
            val cornerSize = 20.dp.toPx()
            val cornerRadius = CornerRadius(cornerSize, cornerSize)
            val stroke = Stroke(width = 2.dp.toPx())

            val segCount = segmentCountState.value
            // A positive extraHeight hides more of both outlines, and a negative one reveals more.
            val extraHeight = (timestampBadgeSize - segCount.value).dp.toPx()

            // First outline, with the content area cut out
            val firstPath = Path()
            // With extraHeight at 0 the cut ends 2dp below the content. The bottom edge sits at
            // height + 3dp, so its 2dp stroke spans height + 2dp to + 4dp, and about 2dp of it
            // shows.
            firstPath.addRoundRect(
                RoundRect(0f, 0f, size.width, 2.dp.toPx() + size.height + extraHeight, cornerRadius),
            )
            clipPath(firstPath, ClipOp.Difference) {
                drawRoundRect(
                    color = progressColorState.value,
                    topLeft = Offset(4.dp.toPx(), 3.dp.toPx()),
                    size = Size(size.width - 8.dp.toPx(), size.height),
                    cornerRadius = cornerRadius,
                    style = stroke,
                )
            }

            // Second outline if more than one is requested
            if (n > 1) {
                val secondPath = Path()
                secondPath.addRoundRect(
                    RoundRect(0f, 0f, size.width, 6.dp.toPx() + size.height + extraHeight, cornerRadius),
                )
                // Same scheme 4dp lower: the cut is at height + 6dp and the stroke spans height +
                // 6dp to + 8dp.
                clipPath(secondPath, ClipOp.Difference) {
                    drawRoundRect(
                        color = progressColorState.value,
                        topLeft = Offset(12.dp.toPx(), 7.dp.toPx()),
                        size = Size(size.width - 24.dp.toPx(), size.height),
                        cornerRadius = cornerRadius,
                        style = stroke,
                    )
                }
            }
        }
    }
}
