/*
 * Draws the content with a rounded rectangle clipped out of it (ClipOp.Difference). Only the area
 * below the rectangle's bottom edge, plus its rounded lower corners, stays visible. The rectangle
 * starts one full height above the content, so its upper corners are out of view. The reversed
 * flag sets how far down its bottom edge reaches.
 */
package app.course.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp

class GradientSweepDrawer(
    private val reversed: Boolean
): (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.clipPath(Path().apply{
            addRoundRect(RoundRect(
                left = 0f,
                top = -scope.size.height,
                right = scope.size.width,
                bottom = if(reversed){
                    with(scope) { 18.dp.toPx() }
                }else{
                    // With height 100px at 2x density the edge lands at 96px, leaving a 4px band
                    // plus the corner curves.
                    scope.size.height-with(scope) { 2.dp.toPx() }
                },
                cornerRadius = CornerRadius(
                    x = with(scope) { 20.dp.toPx() },
                    y = with(scope) { 20.dp.toPx() }
                )
            ))
        }, clipOp = ClipOp.Difference) {
            scope.drawContent()
        }
    }
}
