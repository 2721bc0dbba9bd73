/*
 * Passes a flow of collections through, dropping each empty collection.
 */
package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

fun <T> Flow<Collection<T>>.filterNotEmpty(): Flow<Collection<T>> = transform {
    if (it.isNotEmpty()) {
        emit(it)
    }
}
