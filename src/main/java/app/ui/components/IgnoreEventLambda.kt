package app.ui.components

import androidx.compose.ui.focus.FocusState

/**
 * Accepts any FocusState event and does nothing with it, returning Unit.
 */
class IgnoreEventLambda : (FocusState) -> Unit {
    override fun invoke(event: FocusState) {}
}
