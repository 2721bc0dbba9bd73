/*
 * A callback whose job depends on kind; both branches return Unit, so it fits a lambda typed (Any)
 * -> Any. With kind 0, it draws a Path with a Paint and scales the canvas so the path's bounds
 * stretch over the whole DrawScope size. With any other kind, it fills a constraint builder taken
 * from the argument, using fixed values drawn from a KojiAnimationScope and a ConstraintScope.
 */
package app.ui.extensions

import app.state.ConstraintScope
import app.state.KojiAnimationScope
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.Unit

class DrawBehindLambda(
    val kind: Int,
    val first: Any,
    val second: Any,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val path = first as Path
                val paint = second as Paint
                val drawScope = p1 as DrawScope
                val canvas = drawScope.drawContext.canvas
                try {
                    canvas.save()
                    // Each scale factor is the draw size divided by the path bounds, applied about
                    // the canvas origin. For example, a 24 by 24 path in a 96 by 48 area scales by
                    // 4 horizontally and 2 vertically.
                    canvas.scale(
                        drawScope.size.width / path.getBounds().let { it.right - it.left },
                        drawScope.size.height / path.getBounds().let { it.bottom - it.top }
                    )
                    canvas.drawPath(path, paint)
                } finally {
                    // Restoring inside finally undoes the scale even if drawing throws, so later
                    // drawing on the same canvas is not scaled.
                    canvas.restore()
                }
                return Unit
            }

            else -> {
                val koji = first as KojiAnimationScope
                val constraintScope = second as ConstraintScope
                val constraintBuilder = p1 as y.S_2.b_2
                constraintBuilder.a = koji.ofInt(1, 19)
                constraintBuilder.a(0, constraintScope.layoutRef.currentValue()).b = y.C_2.a

                constraintBuilder.a(koji.ofInt(0, 2), 0f)
                constraintBuilder.a(koji.ofInt(0, 5), 0f).b = y.C_2.a
                constraintBuilder.a(koji.ofInt(0, 8), -0.07f).b = y.C_2.a
                constraintBuilder.a(koji.ofInt(1, 17), -0.07f).b = y.C_2.a
                constraintBuilder.a(koji.ofInt(1, 19), -0.04f).b = y.C_2.a

                return Unit
            }
        }
    }
}
