/*
 * Draw-behind callback for the nudge, fed by values NudgeBackgroundDrawer computes once. It makes
 * one call with the colour band values, then scales about the pivot inside a saved draw context
 * and makes a second call with the brush and glow area.
 */
package app.course2

import e0.M_2
import z0.DrawScope

class DrawNudgeBehind(
    private val color: Long,
    private val topLeft: Long,
    private val size: Long,
    private val scaleX: Float,
    private val pivot: Long,
    private val brush: x0.k0_2,
    private val glowTopLeft: Long,
    private val glowSize: Long,
    private val alpha: M_2,
) : Function1<DrawScope, Unit> {
    override fun invoke(onDrawBehind: DrawScope) {
        DrawScope.i0(onDrawBehind, color, topLeft, size, 0.0f, 120)

        val drawContext = onDrawBehind.Y0()
        val previousSize = drawContext.d()
        drawContext.a().c()
        try {
            // Stretches the round glow horizontally into an ellipse.
            drawContext.a.h(
                scaleX,
                1.0f,
                pivot,
            )
            // The alpha maps a() from 0..1 onto 0.5..1: 0 gives 0.5, 0.4 gives 0.7, 1 gives 1.0.
            DrawScope.k1(
                onDrawBehind,
                brush,
                glowTopLeft,
                glowSize,
                alpha.a() * 0.5f + 0.5f,
                null,
                112,
            )
        } finally {
            // Sits in finally so the value read before the scaling is handed to M6.b_2.c even if
            // the second call throws.
            M6.b_2.c(drawContext, previousSize)
        }
    }
}
