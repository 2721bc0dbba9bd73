/*
 * Renders one of two trailing contents, chosen by an integer kind, reading and writing the
 * MutableState passed in. Callers construct it during composition and call it straight away
 * through invoke.
 */
package app.server

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.components.CountPicker
import app.slots.PickerSlots

// Kind 0 draws the dropdown arrow for a Boolean state; any other kind draws a count picker for an Int state.
class ContentSwitch(
    private val kind: Int,
    private val state: MutableState<*>,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // The state's value is cast, so a kind of 0 with a non-Boolean value throws
            // ClassCastException.
            0 -> ExposedDropdownMenuDefaults.TrailingIcon(expanded = state.value as Boolean)
            else -> {
                // The state must really be a MutableIntState; a plain MutableState<Int> fails this
                // cast.
                val countState = state as MutableIntState
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CountPicker(
                        countState.intValue,
                        onValueChange = remember { { value: Int -> countState.intValue = value } },
                    )
                    // The details appear only while the count is positive: 0 hides them and 1
                    // animates them in.
                    AnimatedVisibility(
                        visible = countState.intValue > 0,
                        content = PickerSlots.countDetails,
                    )
                }
            }
        }
    }

}
