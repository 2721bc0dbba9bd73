/*
 * Implements two callbacks chosen by kind, with target holding what each needs. Kind 0 builds a
 * cached draw-behind block of gradient polygons and corner strokes from a ColorScheme and a
 * CacheDrawScope. Any other kind records a lesson-complete event with the Boolean argument and
 * launches the summary continuation on the EndstateProvider's coroutine scope.
 */
package app.paywall2

import analytics.extensions.LeaguesTracker
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import endstate2.EndstateProvider
import endstate2.SummaryContinueCoroutine
import extensions.brandGradient
import kotlinx.coroutines.launch

class PaywallLambda2(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                val colorScheme = target as ColorScheme
                val scope = v as CacheDrawScope
                // These are three alpha variants of one base color: color1 tints both polygons,
                // and color2 and color3 go to the draw block along with the strokes.
                val color1 = Color.c.copy(alpha = 0.35f)
                val color2 = Color.c.copy(alpha = 0.55f)
                val color3 = Color.c.copy(alpha = 0.35f)

                val x3 = brandGradient(
                    scope.size.center - Offset(scope.size.height / 4f, scope.size.width / 12f),
                    scope.size.center + Offset(scope.size.height / 6f, scope.size.width / 12f),
                    colorScheme
                )

                // Polygon with a cut top-left corner: it runs up the left edge from 162.5dp to
                // 21dp, diagonally to 33.6dp along the top, and across to the right edge. It then
                // drops to 103.4dp, so the bottom edge slopes upward.
                val path = Path().apply {
                    moveTo(0f, 162.5f * scope.density)
                    lineTo(0f, 21f * scope.density)
                    lineTo(33.6f * scope.density, 0f)
                    lineTo(scope.size.width, 0f)
                    lineTo(scope.size.width, 103.4f * scope.density)
                    close()
                }

                val x = Brush.linearGradient(
                    0f to color1.copy(alpha = 0f),
                    1f to color1,
                    start = Offset(-(30f * scope.density), 109f * scope.density),
                    end = Offset(229f * scope.density, -(38f * scope.density))
                )

                // Diagonal band 65.4dp tall at both edges (177 to 242.4dp on the left, 118.1 to
                // 183.5dp on the right), rising toward the right.
                val path1 = Path().apply {
                    moveTo(0f, 242.4f * scope.density)
                    lineTo(0f, 177f * scope.density)
                    lineTo(scope.size.width, 118.1f * scope.density)
                    lineTo(scope.size.width, 183.5f * scope.density)
                    close()
                }

                val x2 = Brush.linearGradient(
                    0f to color1.copy(alpha = 0f),
                    1f to color1,
                    start = Offset(-(69f * scope.density), 251f * scope.density),
                    end = Offset(313f * scope.density, 17f * scope.density)
                )

                val r8 = Stroke(width = 7f * scope.density)
                // Half the stroke width keeps the outline inside the top and right edges
                val halfStroke = r8.width / 2
                // Corner radius: with a 7dp stroke, halfStroke is 3.5dp and f5 is 16.5dp, so the
                // outer edge of the curved stroke follows a 20dp corner.
                val f5 = (20f * scope.density) - halfStroke

                val path3 = Path().apply {
                    // Starts 29dp from the right edge and runs 9dp. It curves through the
                    // top-right corner to 3.5dp inside the right edge at 20dp down, then drops 8dp
                    // to 28dp.
                    moveTo(scope.size.width - f5 - halfStroke - 9f * scope.density, halfStroke)
                    relativeLineTo(9f * scope.density, 0f)
                    relativeQuadraticTo(f5, 0f, f5, f5)
                    relativeLineTo(0f, 8f * scope.density)
                }

                val path4 = Path().apply {
                    // Two separate segments: one along the top ending where path3 begins, and one
                    // on the right edge starting at 27.5dp, just above where path3 ends.
                    moveTo(scope.size.width - 53f * scope.density, halfStroke)
                    relativeLineTo(24f * scope.density, 0f)
                    moveTo(scope.size.width - halfStroke, 27.5f * scope.density)
                    relativeLineTo(0f, 8f * scope.density)
                }

                // onDrawBehind keeps everything built above and reuses it across draws until the
                // cache is invalidated, for example by a size change.
                return scope.onDrawBehind(
                    DrawBehindLambda(x3, path, x, path1, x2, path3, color2, r8, path4, color3)
                )
            }

            else -> {
                val provider = target as EndstateProvider
                val completed = v as Boolean
                LeaguesTracker.track(LeaguesTracker.LeaguesEvent.LessonComplete, completed)
                provider.coroutineScope.launch(wb.b_2.b, block = SummaryContinueCoroutine(provider, null))

                return Unit
            }
        }
    }
}
