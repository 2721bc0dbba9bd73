/*
 * Replaces the user's NUX state with the given overrides, or keeps the existing state when the
 * overrides are null.
 */
package nux

import app.store.UserStore
import app.store.UserStore.NuxState

private class UpdateUserOverride constructor(
    private val overrides: NuxState?
) {

    suspend operator fun invoke(event: UserStore) =
        event.copy(nux = overrides ?: event.nux)
}
