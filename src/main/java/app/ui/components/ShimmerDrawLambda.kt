/*
 * Draws one line in brushColor, rotated about the pivot, whose far end moves with progress.value;
 * the finally always hands previousSize back to b_2.c.
 */
package app.ui.components

import D7.J0_2
import M6.b_2
import e0.l1_2
import z0.c_2
import z0.e_2

internal class ShimmerDrawLambda(
    val brushColor: Long,
    val radius: Float,
    val offset: Float,
    val progress: l1_2<Float>,
) : (c_2) -> Unit {
    override fun invoke(scope: c_2) {
        scope.H1()
        val pivot = scope.q1()
        val drawContext = scope.Y0()
        val previousSize = drawContext.d()
        drawContext.a().c()
        try {
            // Rotated by -45 degrees around the pivot; the line grows with progress.
            drawContext.a.g(pivot, -45.0f)
            // Both ends share an x, which is the high-half float of J0_2.b(scope.b()) plus radius.
            // The start has a y of 0, and its raw bits are packed with x high and y low.
            val start = ((Float.fromBits((J0_2.b(scope.b()) shr 32).toInt()) + radius).toRawBits().toLong() shl 32) or
                (0.0f.toRawBits().toLong() and 0xffffffffL)
            val endX = Float.fromBits((J0_2.b(scope.b()) shr 32).toInt()) + radius
            // The low-half float of scope.b() is scaled by progress, so 200 at a progress of 0.5
            // gives 100.
            val endY = Float.fromBits((scope.b() and 0xffffffffL).toInt()) * progress.value
            val end = (endY.toRawBits().toLong() and 0xffffffffL) or (endX.toRawBits().toLong() shl 32)
            e_2.W0(scope, brushColor, start, end, offset, 0, 240)
        } finally {
            b_2.c(drawContext, previousSize)
        }
    }
}
