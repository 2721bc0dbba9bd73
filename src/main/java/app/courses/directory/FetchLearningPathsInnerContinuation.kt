/*
 * Predicate for the user-store wait, true once the stored user is logged in.
 */
package app.courses.directory

import app.store.UserStore

class FetchLearningPathsInnerContinuation(private var data: UserStore) {
    suspend fun run(): Boolean {
        return data.user.isLoggedIn
    }
}
