/*
 * Small function objects for settings callbacks: one flips a boolean state, and two
 * keyboard-action handlers move focus to the next element or clear it.
 */
package app.ui.settings

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class ToggleAction(
    private val maxName: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * The argument is ignored; each call inverts the current value.
     */
    override fun invoke(day: Boolean) {
        maxName.value = !maxName.value
    }
}

class BannerAction(
    private val cursorScanner: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        cursorScanner.moveFocus(FocusDirection.Next)
    }
}

class DismissToken(
    private val combinePredicate: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Passes false, so focus is cleared without forcing it.
        combinePredicate.clearFocus(false)
    }
}
