package app.home

import androidx.compose.foundation.lazy.LazyListState

/**
 * Moves [listState] to [index].
 */
fun HomeScrollToIndexEffect(
    listState: LazyListState,
    index: Int
) {
    // Asks the list state to move to the index on its next layout pass.
    listState.requestScrollToItem(index)
}
