/*
 * Serves three jobs, chosen by kind. Kind 0 turns a NotchedShape outline into a path and returns a
 * draw step that fills and strokes it. Kind 1 stores a focused item and clears a flag, returning
 * Unit. Any other kind draws a gradient overlay across the full width.
 */
package app.ui.components

import app.focus.FocusTarget
import app.theme.ColorScale
import app.ui.extensions.GradientOverlayDraw
import app.ui.extensions.edgeGradient

class CacheDrawLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val endstateArgs = first as EndstateArgs
                val colors = second as ColorScale
                val args = p1 as u0.e_2
                // The second NotchedShape argument is 16 when d() is true and 14 otherwise; the
                // first argument is always 16.
                val radius = if (endstateArgs.d()) 16f else 14f
                val shape = NotchedShape(16f, radius, endstateArgs.a())
                val size = args.a.b()
                val layoutDirection = args.a.layoutDirection
                val outline = shape.a(size, layoutDirection, args)
                val expandPath = x0.y_2.a()
                x0.h0_2.a(expandPath, outline)
                val topColor = colors.c(100)
                val bottomColor = colors.d(500)
                // The stroke width is twice the density, so at density 3 it is 6 px.
                val stroke = z0.i_2(2 * args.density, 0.0f, 0, 0, null, 30)
                val onBackgroundFull = ContentFadeDraw(expandPath, topColor, bottomColor, stroke)
                args.r(onBackgroundFull)
            }
            1 -> {
                val userFocus = first as e0.i0_2<Any?>
                val isFocused = second as e0.i0_2<Any?>
                val touchTarget = p1 as FocusTarget.Item
                userFocus.value = touchTarget
                isFocused.value = false
                Unit
            }
            else -> {
                val colors = first as a0.B0_2
                val background = second as (a0.B0_2) -> x0.F_2
                val args = p1 as u0.e_2
                // Offset(size.width, 0f)
                val end = (java.lang.Float.floatToRawIntBits(
                    java.lang.Float.intBitsToFloat((args.a.b() shr 32).toInt())
                ).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(0.0f).toLong() and 0xffffffffL)
                // The gradient runs from the packed origin 0L to end, which keeps only the width
                // from the high 32 bits of the size and sets y to 0.
                val gradient = edgeGradient(0L, end, colors)
                val brush = background.invoke(colors)
                args.j(GradientOverlayDraw(gradient, brush))
            }
        }
    }
}
