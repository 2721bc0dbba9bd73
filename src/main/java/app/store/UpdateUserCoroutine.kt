/*
 * Returns a copy of the store whose user is replaced by updateFunction's result.
 */
package app.store

import app.startup.User

class UpdateUserCoroutine(
    private val currentState: UserStore,
    private val updateFunction: (User) -> User
) {

    fun invokeSuspend(): UserStore {
        return currentState.copy(user = updateFunction(currentState.user))
    }
}
