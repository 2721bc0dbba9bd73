/*
 * Calls NuxPage.TextInput.Field.focus on the state, then calls onDone only when
 * state.isPartiallyFilled() returns true.
 */
package onboarding

import androidx.compose.foundation.text.KeyboardActionScope
import app.nux.NuxPage
import app.ui.components.TextFieldState

class KeyboardActionHandler(
  private val state: TextFieldState,
  private val onDone: () -> Unit,
) : (KeyboardActionScope) -> Unit {
  override fun invoke(scope: KeyboardActionScope) {
    NuxPage.TextInput.Field.focus(state)
    if (state.isPartiallyFilled()) {
      onDone()
    }
  }
}
