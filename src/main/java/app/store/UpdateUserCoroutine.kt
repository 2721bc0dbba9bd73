package app.store

import app.startup.User2

/**
 * Produces a new store with the user replaced by the transform's result; other fields are kept.
 */
class UpdateUserCoroutine(
    private val currentState: UserStore,
    private val updateFunction: (User2) -> User2
) {

    fun invokeSuspend(): UserStore {
        return currentState.copy(user = updateFunction(currentState.user))
    }
}
