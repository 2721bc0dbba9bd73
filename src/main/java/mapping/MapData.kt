package mapping

import loading.LoadingState

/** Maps a loaded value; idle, loading and failed states pass through with their error. */
fun <T, R, E> LoadingState<T, E>.mapData(transform: (T) -> R): LoadingState<R, E> = when (this) {
    is LoadingState.Loaded -> LoadingState.Loaded(transform(value))
    is LoadingState.Failed -> LoadingState.Failed(error)
    LoadingState.Idle -> LoadingState.Idle
    LoadingState.Loading -> LoadingState.Loading
}
