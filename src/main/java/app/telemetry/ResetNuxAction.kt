/*
 * Replaces only the `nux` part of a user state with `defaultForComplete()`; every other field is
 * kept through `copy`.
 */
package app.telemetry

import app.store.UserStore

internal object ResetNuxAction : suspend (UserStore) -> UserStore {
    override suspend fun invoke(userState: UserStore): UserStore =
        userState.copy(nux = UserStore.NuxState.defaultForComplete())
}
