/*
 * Places the header's image, title and description for one collapse fraction, named density here.
 * At 0 they are stacked and centred, and at 1 they form a single row. NuxSliderMeasurePolicy
 * measures the children and builds this placer. The image is placed first because the title's x
 * depends on the image's clamped x, and the description's y then follows the title's y.
 */
package onboarding

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.roundToInt

internal class ContentLayoutPlacer(
    private val imagePlaceable: Placeable,
    private val titleOffsetX: Float,
    private val density: Float,
    private val measureScope: MeasureScope,
    private val imageY: Int,
    private val titlePlaceable: Placeable,
    private val verticalSpacing: Float,
    private val availableHeight: Float,
    private val contentHeight: Float,
    private val descPlaceable: Placeable,
    private val constraints: Constraints,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val padding = PageSpacing.largePadding
        val imagePlace = imagePlaceable
        val centeredImageX = NuxSliderMeasurePolicy.centerOffset(constraints, imagePlace.width)
        val rowStartX = NuxSliderMeasurePolicy.centerOffset(constraints, titleOffsetX)
        // The image moves from the centre to the start of the collapsed row, but never left of the minimum inset.
        var imageX = lerp(centeredImageX, rowStartX, density).roundToInt()
        // The Layout is padded horizontally by the same PageSpacing.largePadding, so subtracting
        // it here keeps the image at least 56dp from the outer edge.
        val minImageX = with(measureScope) { (56.dp - padding).roundToPx() }
        if (imageX < minImageX) {
            imageX = minImageX
        }
        scope.place(imagePlaceable, imageX, imageY)
        val titlePlace = titlePlaceable
        val centeredTitleX = NuxSliderMeasurePolicy.centerOffset(constraints, titlePlace.width)
        val imageEndX = imageX + imagePlace.width
        // Example with maxWidth 300, image at x 90 and width 40, spacing 8 and title width 100 at
        // fraction 0.5: the centred x is 100 and the row x is 138, so titleX is 119.
        val titleX = lerp(centeredTitleX, imageEndX + verticalSpacing, density).roundToInt()
        val titleY = lerp(imageY + imagePlace.height + verticalSpacing, (availableHeight - contentHeight) / 2.0f, density).roundToInt()
        // Unlike the image and the description, the title uses the relative variant, so its x is
        // mirrored in right-to-left layouts.
        scope.placeRelativeWithLayer(
            titlePlaceable,
            titleX,
            titleY,
            layerBlock = ScaledLayerPlacer(density, constraints, titleX, titlePlace),
        )
        // The description is placed at the title's unscaled measured height below titleY, even
        // when the title layer is drawn scaled down.
        scope.place(
            descPlaceable,
            NuxSliderMeasurePolicy.centerOffset(constraints, descPlaceable.width).roundToInt(),
            titlePlace.height + titleY,
        )
    }
}
