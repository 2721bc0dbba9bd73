/*
 * Writes the visible component's name and two pixel measurements into an analytics property map;
 * xOffset is stored under the scroll depth key and height under the window height key.
 */
package analytics.extensions

class VisibleComponentProperties(
    private val visibleComponent: String,
    private val xOffset: Int,
    private val height: Int,
): (MutableMap<String, Any?>) -> Unit {

    override fun invoke(map: MutableMap<String, Any?>) {

        map["visible_component"] = visibleComponent
        map["scroll_depth_in_px"] = xOffset
        map["window_height_px"] = height
    }
}
