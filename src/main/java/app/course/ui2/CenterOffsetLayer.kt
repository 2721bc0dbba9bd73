package app.course.ui2

import x0.GraphicsLayerScope

/**
 * Sets the layer value to minus half the layer height.
 */
class CenterOffsetLayer: GraphicsLayerScope.() -> Unit {
    /**
     * Example: a 40px high layer gets -20f, shifting it up by half its height.
     */
    override fun invoke(params: GraphicsLayerScope) {
        params.d(-params.size.height/2f)
    }
}
