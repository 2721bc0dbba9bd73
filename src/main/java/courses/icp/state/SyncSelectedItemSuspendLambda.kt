/*
 * Updates the controller's selected item from an id: it is set only when the id finds a
 * LessonState on the board, and otherwise cleared to null.
 */
package courses.icp.state

internal class SyncSelectedItemSuspendLambda(
    private val controller: GameboardController
) {
    suspend operator fun invoke(itemId: Any?) {
        var selected: GameboardItem.LessonState? = null
        if (itemId != null) {
            val item = controller.board.itemsById.value[itemId]
            if (item is GameboardItem.LessonState) {
                selected = item
            }
        }
        controller.selectedItem.value = selected
    }
}
