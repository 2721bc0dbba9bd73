package loading

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The state of one load: not started, running, its value, or its error.
 */
sealed interface LoadingState<out T, out E> {
    object Idle : LoadingState<Nothing, Nothing>

    object Loading : LoadingState<Nothing, Nothing>

    data class Loaded<out T, out E>(val value: T) : LoadingState<T, E>

    data class Failed<out T, out E>(val error: E) : LoadingState<T, E>

    companion object {
        /**
         * Emits Loading, then the block's result as Loaded (a null result included).
         */
        fun <T> flowOf(block: suspend () -> T): Flow<LoadingState<T, Unit>> = flow {
            emit(Loading)
            emit(Loaded(block()))
        }
    }
}
