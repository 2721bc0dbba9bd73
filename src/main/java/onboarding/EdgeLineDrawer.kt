/*
 * Draws the vertical connector for one item of state.items at the item's horizontal centre, in a
 * single colour and 3dp wide. The index decides which segments appear: a top segment from the top
 * edge to the centre, and a bottom segment along the last 24dp.
 */
package onboarding

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.content.LearningPath
import analytics.extensions.ListUtils

private class EdgeLineDrawer(
    private val index: Int,
    private val state: LearningPath,
    private val colors: ColorPalette,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val color = colors.colorAt(100)
        val strokeWidth = scope.run { 3.dp.toPx() }
        val offsetIndex = index
        // Connector from the top edge down to the centre, except for the first item.
        if (offsetIndex != 0) {
            scope.drawLine(
                color = color,
                start = scope.center.copy(y = 0.0f),
                end = scope.center,
                strokeWidth = strokeWidth,
            )
        }
        // Connector along the bottom 24dp, except for the last item.
        if (offsetIndex != ListUtils.lastIndex(state.items)) {
            // Only the bottom 24dp is drawn, so the space between the centre and that span stays
            // empty.
            val startY = scope.size.height - scope.run { 24.dp.toPx() }
            val start = scope.center.copy(y = startY)
            val endY = scope.size.height
            scope.drawLine(
                color = color,
                start = start,
                end = scope.center.copy(y = endY),
                strokeWidth = strokeWidth,
            )
        }
    }
}
