package app.settings.state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.AtomicFlowQueue
import loading.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Consolidates a data source flow and the results of submitted updates
 * into a single state.
 *
 * Updates are submitted with submitUpdate(). Every update result is passed
 * to the transform function, and once an update has loaded or failed the
 * update queue is polled for the next one.
 *
 * Source values and the last successful update are timestamped; the one
 * with the higher state rank wins, and on equal rank the newer one.
 */
class MutableDataCoordinator<T, E, UR>(
    owner: ViewModel,
    source: () -> Flow<LoadingState<T, E>>,
    private val mapper: (UR) -> Flow<LoadingState<T, E>>,
    private val transform: suspend (LoadingState<T, E>) -> Unit = {}
) {
    private val updateSource = AtomicFlowQueue<UR>(0)

    /** Latest update result together with the time it arrived. */
    val lastResult = MutableStateFlow(Pair<LoadingState<T, E>, Long>(LoadingState.Idle, 0L))

    init {
        // flatMapLatest drops the previous mapper flow as soon as a new update item arrives, so
        // only the newest update's results reach handleUpdateResult.
        val updateResults = updateSource.item
            .flatMapLatest { update -> mapper(update) }
            .onEach(::handleUpdateResult)
            .flowOn(Dispatchers.IO)
            .map { result ->
                Pair(result, System.currentTimeMillis())
            }
        // Collection is tied to the owner's viewModelScope and stops when that scope is cancelled.
        owner.viewModelScope.launch {
            updateResults.collect {
                lastResult.value = it
            }
        }
    }

    val latestState: StateFlow<LoadingState<T, E>> =
        stateIn(owner, lastResult.map { it.first }, LoadingState.Idle)

    val combinedState: StateFlow<LoadingState<T, E>>

    init {
        // Seeded with Idle and the construction time, so until an update loads the source value
        // wins on rank, or on an equal-rank tie.
        val lastSuccessfulUpdate = stateIn(
            owner,
            latestState
                .filter { it is LoadingState.Loaded }
                .mapLatest { Pair(it, System.currentTimeMillis()) },
            Pair<LoadingState<T, E>, Long>(LoadingState.Idle, System.currentTimeMillis())
        )
        // Starts as Loading until both the source and the last successful update have emitted.
        combinedState = stateIn(
            owner,
            combine(source().map { Pair(it, System.currentTimeMillis()) }, lastSuccessfulUpdate) { states ->
                // Highest rank wins; on equal rank the newer value wins, on a full tie the source value.
                states.maxWithOrNull(compareBy({ it.first.stateRank() }, { it.second }))?.first ?: LoadingState.Idle
            },
            LoadingState.Loading
        )
    }

    private suspend fun handleUpdateResult(result: LoadingState<T, E> ){
        transform(result)
        // Only Loaded or Failed advances the queue; Loading and Idle results leave the current
        // update in place.
        when (result){
            is LoadingState.Loaded<T,E>->{
                updateSource.poll()
            }
            is LoadingState.Failed<T,E>->{
                updateSource.poll()
            }
            else -> {}
        }
    }
    fun submitUpdate(update: UR) {
        updateSource.add(update)
    }
}
