package app.subscription2

import app.store.UserStore

/** Replaces the stored user with a copy that has some of its fields cleared. */
internal val AwaitPremiumMapper: suspend (UserStore) -> UserStore = { store ->
    store.copy(
        user = store.user.copy(
            firstName = null,
            lastName = null,
            email = null
        )
    )
}
