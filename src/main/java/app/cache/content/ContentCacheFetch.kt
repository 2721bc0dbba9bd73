/*
 * Writes the held EndstateHolder into the persisted UserStore and returns the stored result.
 */
package app.cache.content

import content.access.EndstateHolder
import androidx.datastore.core.DataStore
import app.store.UserStore

class ContentCacheFetch(private val cacheFlow: DataStore<UserStore>,
                        private val cache: EndstateHolder) {

  suspend operator fun invoke(): UserStore {
    // updateData runs the transform atomically.
    val updated = cacheFlow.updateData(ContentCacheKeyUpdate(cache)::update)
    return updated
  }
}
