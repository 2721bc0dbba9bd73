package app.subscription2

import app.startup.User2

/**
 * Two users count as the same when their login state and identity match.
 */
internal val purchaseInfoEquality: (User2, User2) -> Boolean = { old, new ->
    old.isLoggedIn == new.isLoggedIn &&
            old.identity == new.identity
}
