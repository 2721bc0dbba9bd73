package flows

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/**
 * The store's current value: the first value its data flow emits.
 */
suspend fun <T> DataStore<T>.collectValue(): T = data.first()
