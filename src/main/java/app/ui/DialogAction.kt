package app.ui

import androidx.compose.runtime.MutableState

/** A dialog's dismiss action (kind 0): clears the flag that shows it. */
class DialogAction(val visible: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> visible.value = false
        }
    }
}
