/*
 * Returns a UserStore copy with contentAccess set to the held EndstateHolder.
 */
package app.cache.content

import content.access.EndstateHolder
import app.store.UserStore

class ContentCacheKeyUpdate(private val endstate: EndstateHolder) {

  suspend fun update(entry: UserStore): UserStore {
    return entry.copy(contentAccess = endstate)
  }
}
