package app.home

import app.content.CourseRecommendation

import app.settings.state.ErrorKind

import loading.LoadingState

import J.b_2

/**
 * Passes the list state's index to [onIndexSelected] once the result has loaded.
 */
fun HomeResultCallbackEffect(
    resultState: LoadingState<List<CourseRecommendation>, ErrorKind>?,
    onIndexSelected: (Int) -> Unit,
    listState: b_2
) {
    // Loading, failed and null results never report an index, so the callback only sees positions
    // over loaded content.
    if (resultState is LoadingState.Loaded) {
        val index = listState.j()
        onIndexSelected(index)
    }
}
