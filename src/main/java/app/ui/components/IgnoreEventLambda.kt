package app.ui.components

import v0.F_2

/**
 * Accepts any F_2 event and does nothing with it, returning Unit.
 */
class IgnoreEventLambda : (F_2) -> Unit {
    override fun invoke(event: F_2) {}
}
