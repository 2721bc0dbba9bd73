package app.course2

import gameboard.GameboardItem.LessonState
import gameboard.GameboardViewModel

/**
 * Looks up [node]'s index in the board layout and scrolls the board to it.
 *
 * No-op if the node cannot be found in the current layout.
 */
internal suspend fun scrollToNode(
    viewModel: GameboardViewModel,
    node: LessonState,
) {
    // A node whose label has no entry in the current layout is not scrolled to at all.
    val keyIndex = viewModel.layout().indexByKey.value[node.label] ?: return

    // The layout is read a second time here, so the index is applied to whatever layout the view
    // model holds at this moment.
    viewModel.scrollTo(
        node = viewModel.layout().nodeAt(keyIndex),
        animated = true,
    )
}
