/*
 * Draws five small rotated rectangles as sparkles behind a reward card, collecting them into one
 * path and filling it with the given colour in a single draw call.
 */
package app.endstate2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.graphics.addRotatedRectPath

/** Draw Behind for the reward icon. */
class SparkleDrawBehind(
  val color: Color,
) : (DrawScope) -> Unit {
  override fun invoke(dso: DrawScope) {
    val rotatedRectPath = Path()
    with(dso) {
      // The first three points are fixed dp offsets from the top-left, except that the first one's
      // y follows the vertical centre; the last two track the width and height.
      rotatedRectPath.addRotatedRectPath(Offset(4.dp.toPx(), center.y + 12.dp.toPx()),
        polarOffset(radius = 10.dp.toPx()),
        angle = 45f)
      rotatedRectPath.addRotatedRectPath(Offset(82.dp.toPx(), 8.dp.toPx()),
        polarOffset(radius = 7.2f.dp.toPx()),
        angle = 22f)
      rotatedRectPath.addRotatedRectPath(Offset(94.dp.toPx(), 0.dp.toPx()),
        polarOffset(radius = 7.1f.dp.toPx()),
        angle = 22f)
      // For example, at a width of 300 px and density 1, this point sits at x 296, y 50.
      rotatedRectPath.addRotatedRectPath(Offset(size.width - 4.dp.toPx(), 50.dp.toPx()),
        polarOffset(radius = 8.dp.toPx()),
        angle = 15f)
      rotatedRectPath.addRotatedRectPath(Offset(size.width * .66f,
        size.height - 4.dp.toPx()),
        polarOffset(radius = 10.dp.toPx()),
        angle = 63f)
    }

    dso.drawPath(rotatedRectPath,
      color = color,
    )
  }
}
