/*
 * Scrolls the gameboard list to one item, either animated or instantly, using an offset that
 * places the item near the viewport's vertical center; any exception from the scroll is swallowed.
 */
package courses.icp.state

import app.course2.CourseDimens
import app.door.ShadowDimens

internal class ScrollToIndexSuspendLambda(
    private val controller: GameboardController,
    private val animateScroll: Boolean,
    private val index: Int
) {
    suspend operator fun invoke() {
        val density = controller.density
        val listState = controller.listState
        val halfViewportHeight = listState.layoutInfo.viewportSize.height / 2
        // Offset that centers the item in the viewport, plus the default padding.
        val centerOffset = with(density) { ShadowDimens.size.roundToPx() } / 2 + -halfViewportHeight
        val padding = with(density) { CourseDimens.defaultPadding.roundToPx() }
        try {
            // With an 80px shadow, a 1000px viewport and 16px padding, this is 40 - 500 + 16 =
            // -444, a negative offset that pushes the item down from the top.
            val scrollOffset = padding + centerOffset
            if (animateScroll) {
                listState.animateScrollToItem(index, scrollOffset)
            } else {
                listState.scrollToItem(index, scrollOffset)
            }
        } catch (e: Exception) {
            // Scroll failures are ignored.
        }
    }
}
