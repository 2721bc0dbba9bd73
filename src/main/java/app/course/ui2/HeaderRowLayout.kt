/*
 * Places a header's measured parts, all at x = 0, using vertical offsets worked out beforehand.
 * The anchor and footer are always placed; the other four parts are skipped when null. The leading
 * part is placed with a PlaceableLayerBlock layer, at contentTop or footerTop by leadingAtTop.
 */
package app.course.ui2

import androidx.compose.ui.layout.Placeable
import app.layers.PlaceableLayerBlock

class HeaderRowLayout(
    private val anchor: Placeable,
    private val leading: Placeable?,
    private val title: Placeable?,
    private val titleTop: Int,
    private val height: Int,
    private val trailing: Placeable?,
    private val contentTop: Int,
    private val subtitle: Placeable?,
    private val subtitleTop: Int,
    private val footer: Placeable,
    private val footerTop: Int,
    private val leadingAtTop: Boolean
): Placeable.PlacementScope.() -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            anchor.place(x = 0, y = 0, zIndex = 0f)
            leading?.let{
                it.placeWithLayer(
                    x = 0,
                    y = if(leadingAtTop) contentTop else footerTop,
                    layerBlock = PlaceableLayerBlock(it, 2),
                )
            }
            title?.let{
                it.place(
                    x = 0,
                    y = titleTop + (height - it.height)/2
                )
            }
            trailing?.let{
                it.place(0, contentTop)
            }
            subtitle?.let{
                it.place(0, subtitleTop)
            }
            footer.place(0, footerTop)
        }
    }
}
