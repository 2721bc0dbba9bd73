/*
 * Suspends until the flow's first emission and returns it; if the flow completes without emitting,
 * first() throws NoSuchElementException.
 */
package app.ui.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

suspend fun <T : Any> Flow<T>.blockingStateCoroutine(): T = first()
