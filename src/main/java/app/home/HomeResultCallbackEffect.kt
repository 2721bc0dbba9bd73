package app.home

import app.content.CourseRecommendation

import loading.LoadingState

import androidx.compose.foundation.lazy.LazyListState

/**
 * Passes the list state's index to [onIndexSelected] once the result has loaded.
 */
fun HomeResultCallbackEffect(
    resultState: LoadingState<List<CourseRecommendation>, *>?,
    onIndexSelected: (Int) -> Unit,
    listState: LazyListState
) {
    // Loading, failed and null results never report an index, so the callback only sees positions
    // over loaded content.
    if (resultState is LoadingState.Loaded) {
        val index = listState.firstVisibleItemIndex
        onIndexSelected(index)
    }
}
