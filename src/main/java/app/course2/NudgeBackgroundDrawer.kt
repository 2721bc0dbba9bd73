/*
 * Precomputes the nudge background geometry from the density and the packed drawing size, then
 * hands it to a DrawNudgeBehind, so each draw only reads stored values. Points use the same Long
 * layout as sizes: bandTopLeft and glowTopLeft carry x in the high bits and y in the low bits.
 */
package app.course2

import e0.M_2
import u0.CacheDrawScope
import x0.L_2

class NudgeBackgroundDrawer(
    private val startColor: Long,
    private val offsetDp: Float,
    private val endColor: Long,
    private val opacity: M_2,
) : Function1<CacheDrawScope, Any> {
    override fun invoke(drawWithCache: CacheDrawScope): Any {
        // Glow area of 1024 x 456 dp, packed as a size (width in the high bits, height in the low bits).
        val glowWidth = drawWithCache.density * 1024
        val glowHeight = drawWithCache.density * 456
        val glowSize = (glowWidth.toRawBits().toLong() shl 32) or (glowHeight.toRawBits().toLong() and 0xffffffffL)
        val minDimension = w0.e_2.d(glowSize)
        // Divisor shared by the radius and the horizontal centering below.
        val half = 2f
        val radius = minDimension / half
        val glowWidthBits = (glowSize shr 32).toInt()
        // Density cancels, so scaleX is always 1024 / 456, about 2.25, the factor that widens the
        // glow horizontally.
        val scaleX = Float.fromBits(glowWidthBits) / Float.fromBits((glowSize and 0xffffffffL).toInt())
        val gradientCenter = w0.b_2.a(0f, radius, 1, D7.J0_2.b(drawWithCache.a.b()))
        val brush =
            x0.F_2.a_2.d(
                arrayOf(
                    0.0f to L_2(L_2.b(startColor, 0.7f)),
                    1.0f to L_2(L_2.b(startColor, 0.0f)),
                ),
                gradientCenter,
                radius,
                8,
            )
        // The glow is centred horizontally and starts at y 0. With a 1080 px wide area and density
        // 2.625, the glow is 2688 px wide, so x = (1080 - 2688) / 2 = -804 and it overhangs both
        // edges.
        val glowTopLeft =
            (
                ((Float.fromBits((drawWithCache.a.b() shr 32).toInt()) - Float.fromBits(glowWidthBits)) / half)
                    .toRawBits()
                    .toLong() shl 32
            ) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        val width = Float.fromBits((drawWithCache.a.b() shr 32).toInt())
        val bandHeight = drawWithCache.density * offsetDp
        val bandSize = (width.toRawBits().toLong() shl 32) or (bandHeight.toRawBits().toLong() and 0xffffffffL)
        // The band sits flush with the bottom edge: a height of 800 px, offsetDp 40 and density 2
        // give an 80 px band with its top at 720.
        val bandTop =
            Float.fromBits((drawWithCache.a.b() and 0xffffffffL).toInt()) -
                Float.fromBits((bandSize and 0xffffffffL).toInt())
        val bandTopLeft = (0.0f.toRawBits().toLong() shl 32) or (bandTop.toRawBits().toLong() and 0xffffffffL)
        return drawWithCache.j(
            DrawNudgeBehind(
                endColor,
                bandTopLeft,
                bandSize,
                scaleX,
                gradientCenter,
                brush,
                glowTopLeft,
                glowSize,
                opacity,
            ),
        )
    }
}
