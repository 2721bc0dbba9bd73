/*
 * Sets the layer value from the scroll offset scaled by 1 minus progress, less R0 of the current
 * nudge translation: progress 0.25 with an offset of 100 gives 75 minus that term.
 */
package app.course2

import e0.M_2
import e0.g0_2
import x0.GraphicsLayerScope

class NudgeTranslationLayer(
    private val scrollState: g0_2,
    private val progress: M_2,
    private val values: NudgeAnimationValues,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val offset = scrollState.c()
        graphicsLayer.d(
            (1f - progress.a()) * offset -
                graphicsLayer.R0(values.translationY.getValue().a),
        )
    }
}
