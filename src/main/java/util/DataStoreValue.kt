package util

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/** The store's current value. */
suspend fun <T> DataStore<T>.collectFlowValue(): T = data.first()
