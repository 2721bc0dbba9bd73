package app.paywall2

class ShadowDrawer(val shadowSource: M.b_2, val shadowSize: Long, val shadowColor: Long) : (Any) -> Any?
{
    override fun invoke(p1: Any): Any? {
        val scope = p1 as u0.e_2
        val radius = scope.density * 12
        val size = scope.a.b()
        val shadow = shadowSource.a(size, scope)
        // two strokes along the top-right corner, each bending through a quarter arc
        val path1 = x0.y_2.a()
        // Both strokes start on the top edge at a fixed dp distance left of the right edge: 61dp
        // here, 37dp for the second.
        path1.a(Float.fromBits((scope.a.b() shr 32).toInt()) - scope.density * 61, 0f)
        // The arc's square has its corner at (width - shadow, shadow) and its side equals shadow;
        // the sweep starts at 270 degrees, pointing up.
        path1.u(D7.H0_2.a(((Float.fromBits((scope.a.b() shr 32).toInt()) - shadow).toRawBits().toLong() shl 32) or
                (shadow.toRawBits().toLong() and 0xffffffffL), shadow), 270f)
        // The first stroke ends on the right edge 26dp down; the second ends 17.5dp down.
        path1.c(Float.fromBits((scope.a.b() shr 32).toInt()), scope.density * 26)
        val path2 = x0.y_2.a()
        path2.a(Float.fromBits((scope.a.b() shr 32).toInt()) - scope.density * 37, 0f)
        path2.u(D7.H0_2.a(((Float.fromBits((scope.a.b() shr 32).toInt()) - shadow).toRawBits().toLong() shl 32) or
                (shadow.toRawBits().toLong() and 0xffffffffL), shadow), 270f)
        path2.c(Float.fromBits((scope.a.b() shr 32).toInt()), scope.density * 17.5f)
        val img1 = x0.g0_2.a_2(path1)
        val img2 = x0.g0_2.a_2(path2)
        // The stroke width is 12dp, taken from density times 12.
        val style = z0.i_2(radius, 0f, 0, 0, null, 30)
        return scope.r(GradientOverlayDrawer(img1, shadowSize, style, img2, shadowColor))
    }
}
