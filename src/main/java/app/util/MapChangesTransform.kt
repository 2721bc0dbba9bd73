package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Pairs each value with the previous one; the first value is paired with null
fun <T> Flow<T>.mapChanges(): Flow<Pair<T?, T>> = flow {
    // Null until the first value, so the first pair's left side is null.
    var prev: T? = null
    collect {
        emit(prev to it)
        // Updated after emitting, so each pair holds the prior value, not the current.
        prev = it
    }
}
