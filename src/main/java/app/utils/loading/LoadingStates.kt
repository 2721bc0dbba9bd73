package app.utils.loading

import loading.LoadingState

/** The next state of a reloaded source: a value already loaded stands while the reload runs. */
fun <T, E> mergeStates(previous: LoadingState<T, E>, current: LoadingState<T, E>): LoadingState<T, E> =
    if (previous is LoadingState.Loaded && (current is LoadingState.Loading || current is LoadingState.Idle)) previous else current

/** The loaded value, or null while it loads or when it failed. */
val <T> LoadingState<T, *>.dataOrNull: T?
    get() = (this as? LoadingState.Loaded)?.value

/** A loaded value mapped by [transform]; the other states as they are. */
fun <T, E, R> LoadingState<T, E>.mapLoaded(transform: (T) -> R): LoadingState<R, E> = when (this) {
    is LoadingState.Loaded -> LoadingState.Loaded(transform(value))
    is LoadingState.Failed -> LoadingState.Failed(error)
    LoadingState.Idle -> LoadingState.Idle
    LoadingState.Loading -> LoadingState.Loading
}
