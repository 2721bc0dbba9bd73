package org.jalmeza.android.data.stores

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/**
 * The value a store holds now: its first emission (the stored one, or its default).
 */
suspend fun <T> firstData(store: DataStore<T>): T = store.data.first()
