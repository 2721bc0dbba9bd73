package app.settings.state

import androidx.lifecycle.ViewModel
import app.ui.extensions.stateInViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import loading.LoadingState

/** [flow] as a state held in [owner]'s scope, starting at [initial] (MutableDataCoordinator's calls). */
internal fun <T> stateIn(owner: ViewModel, flow: Flow<T>, initial: T): StateFlow<T> = owner.stateInViewModel(flow, initial)

/** How far a load got: a loaded value outranks a failure, which outranks a running or idle load. */
internal fun LoadingState<*, *>.stateRank(): Int = when (this) {
    LoadingState.Idle -> 0
    LoadingState.Loading -> 1
    is LoadingState.Failed -> 2
    is LoadingState.Loaded -> 3
}
