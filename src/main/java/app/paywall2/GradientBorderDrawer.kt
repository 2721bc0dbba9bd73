/*
 * Builds the geometry and brushes for a highlight line drawn behind content, then hands them to a
 * BorderDrawLambda through onDrawBehind. When isSelected is true the line runs horizontally from
 * the horizontal centre toward the right edge; otherwise it runs down the left edge. A selected
 * item that is not focused has its highlight band widened to start at x = 0. drawMarker adds an
 * oval and a rounded-band path, and fadeEnd makes the fill fade to transparent at its far end.
 */
package app.paywall2

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import app.design.paywallGradient
import app.theme.borderPalette

class GradientBorderDrawer(
    private val borderWidth: Float,
    private val isSelected: Boolean,
    private val isFocused: Boolean,
    private val colors: ColorScheme,
    private val drawMarker: Boolean,
    private val fadeEnd: Boolean
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(p1: CacheDrawScope): DrawResult {
        // borderWidth is multiplied by density, so it is given in dp. Half of it is both the
        // circle radius and the inset of the start point; for example, borderWidth 4 at density 2
        // gives halfStroke 4 px.
        val halfStroke = p1.density * borderWidth / 2f

        // Selected lines run horizontally from the centre, others vertically along the left edge
        val start = Offset(if (isSelected) p1.size.center.x else halfStroke, halfStroke)
        // Half the thickness of the highlight band and the marker: 3 times density, so 6 px at
        // density 2.
        val offset = p1.density * 3

        // When selected, the band runs from 0 (if not focused) or from start.x - offset to the
        // full width, and covers start.y ± offset. When unselected, it is a column start.x ±
        // offset wide that runs from start.y - offset to the full height.
        val highlight = Rect(
            if (!isFocused && isSelected) 0.0f else start.x - offset,
            start.y - offset,
            if (isSelected) p1.size.width else start.x + offset,
            if (isSelected) start.y + offset else p1.size.height
        )

        // A selected line reaches the full width. An unselected line and its marker stop at 70% of
        // the height, for example 700 px in a 1000 px tall box; the highlight band does not use
        // this fraction.
        val lengthFraction = if (isSelected) 1.0f else 0.7f
        // Moves the start back by halfStroke on both axes. When unselected this lands exactly on
        // (0, 0), because start is (halfStroke, halfStroke).
        val lineStart = Offset(start.x - halfStroke, start.y - halfStroke)
        val lineEnd = Offset(
            if (isSelected) p1.size.width * lengthFraction else start.x + halfStroke,
            if (isSelected) start.y + halfStroke else p1.size.height * lengthFraction
        )
        // This gradient becomes BorderDrawLambda's markerBrush, so it is only visible when
        // drawMarker is true.
        val lineBrush = paywallGradient(lineStart, lineEnd, colors)

        val marker: Path?
        if (drawMarker) {
            marker = Path()
            // A dot of radius halfStroke centred on start, followed by a band matching the line's
            // length with corners rounded by offset.
            marker.addOval(Rect(start, halfStroke))
            marker.addRoundRect(
                RoundRect(
                    start.x - offset,
                    start.y - offset,
                    if (isSelected) p1.size.width * lengthFraction else start.x + offset,
                    if (isSelected) start.y + offset else p1.size.height * lengthFraction,
                    CornerRadius(offset, offset)
                )
            )
        } else {
            marker = null
        }

        // The same tone fills the circle and starts the fill gradient, so the two meet without a
        // colour step.
        val color = colors.borderPalette.tone(200)
        val fillBrush = if (isSelected) {
            Brush.horizontalGradient(
                0.0f to color,
                1.0f to color.copy(alpha = if (fadeEnd) 0.0f else 1.0f)
            )
        } else {
            Brush.verticalGradient(
                0.0f to color,
                1.0f to color.copy(alpha = if (fadeEnd) 0.0f else 1.0f)
            )
        }

        // The decoration is painted under the content. The values computed above are kept by the
        // cache draw scope until the size or any state it reads changes.
        return p1.onDrawBehind(BorderDrawLambda(color, halfStroke, start, fillBrush, highlight, marker, lineBrush))
    }
}
