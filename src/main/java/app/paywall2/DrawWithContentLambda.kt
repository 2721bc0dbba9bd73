/*
 * Passes the top outline and then the bottom one to x0.h0_2.b, each with its own Long offset and
 * the shared drawStyle, and then calls H1 on the canvas.
 */
package app.paywall2

class DrawWithContentLambda(
    val topLayer: x0.g0_2.a_2,
    val topOffset: Long,
    val drawStyle: z0.i_2,
    val bottomLayer: x0.g0_2.a_2,
    val bottomOffset: Long
) : (z0.c_2) -> Unit
{
    override fun invoke(canvas: z0.c_2) {
        // both outlines are drawn before the content
        x0.h0_2.b(canvas, topLayer, topOffset, 0f, drawStyle, 52)
        x0.h0_2.b(canvas, bottomLayer, bottomOffset, 0f, drawStyle, 52)
        canvas.H1()
    }
}
