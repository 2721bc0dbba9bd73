/*
 * Builds the two-star ImageVector once and caches it in _paywallDualQuadStarIcon, so later reads
 * of getPaywallDualQuadStarIridescent skip the builder. The solid baseB path is added first and
 * the gradient path second, so the gradient covers it wherever they overlap.
 */
package icons

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

private var _paywallDualQuadStarIcon: ImageVector? = null

val IconScope.getPaywallDualQuadStarIridescent: ImageVector
  get() {
    if (_paywallDualQuadStarIcon != null) {
      return _paywallDualQuadStarIcon!!
    }
    _paywallDualQuadStarIcon =
        ImageVector.Builder(
                name = "PaywallDualQuadStarIridescent",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            )
            .apply {
              drawPath(
                  path =
                      "M18.9,1.47l1.08,2.92l2.92,1.08l-2.92,1.08l-1.08,2.92l-1.08,-2.92l-2.92,-1.08l2.92,-1.08z",
                  fill = ColorSwatches.baseB,
              )
            }
            .apply {
              // The gradient axis from (-3.52, -0.81) to (21.13, -2.61) is almost horizontal, so
              // the color changes mainly with x. Blue400 sits near x -3.5. The pink400 stop at
              // 0.47 falls near x 8.1 (-3.52 + 0.47 × 24.65), and yellow500 is reached at x 21.13.
              drawPath(
                  path = "M10.5,3.5l2.84,7.66L21,14l-7.66,2.84l-2.84,7.66l-2.84,-7.66L0,14l7.66,-2.84Z",
                  fill =
                      Brush.linearGradient(
                          0.0f to ColorSwatches.blue400.value,
                          0.47f to ColorSwatches.pink400.value,
                          1.0f to ColorSwatches.yellow500.value,
                          start = Offset(-3.52f, -0.81f),
                          end = Offset(21.13f, -2.61f),
                      ),
              )
            }
            .build()

    return _paywallDualQuadStarIcon!!
  }
