package app.ui.components

import androidx.compose.ui.focus.FocusState as F_2

/**
 * Accepts any F_2 event and does nothing with it, returning Unit.
 */
class IgnoreEventLambda : (F_2) -> Unit {
    override fun invoke(event: F_2) {}
}
