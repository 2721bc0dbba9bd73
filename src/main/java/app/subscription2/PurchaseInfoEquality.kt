package app.subscription2

import app.startup.User

/**
 * Two users count as the same when their login state and identity match.
 */
internal val purchaseInfoEquality: (User, User) -> Boolean = { old, new ->
    old.isLoggedIn == new.isLoggedIn &&
            old.identity == new.identity
}
