/*
 * Replaces the stored user with the given one, clearing its pendingUpdate.
 */
package app.state

import app.startup.User
import app.store.UserStore

internal class SessionUserRefresher(private val user: User) {
    operator fun invoke(existing: UserStore): UserStore {
        return existing.copy(user = this.user.copy(pendingUpdate = null))
    }
}
