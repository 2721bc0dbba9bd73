package app.home

import J.b_2

import J.g0_2

/**
 * Moves [listState] to [index].
 */
fun HomeScrollToIndexEffect(
    listState: b_2,
    index: Int
) {
    // Delegates the move to g0_2.s with the same list state and index.
    g0_2.s(listState, index)
}
