/*
 * Builds a read-only exposed dropdown. A text field anchored to the menu shows the selected
 * server's name, and a menu bound to expandedState lists all items through DropdownItemsContent.
 * The same expandedState drives the trailing arrow, the menu's visibility and the per-item
 * handlers.
 */
package app.server

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.braze.dispatch.BrazeUserSetThunk
import org.jalmeza.android.network.ServerSettings

class ExposedDropdownBoxContent(
    private val expandedState: MutableState<Boolean>,
    private val onItemSelected: (ServerSettings) -> Unit,
    private val items: List<ServerSettings>,
    private val selectedItem: ServerSettings?,
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        val selectedText = selectedItem?.name ?: ""
        // The field is read-only, so edits are ignored; remembering it keeps one lambda instance
        // across recompositions.
        val onValueChange = remember<(String) -> Unit> {
            {}
        }
        TextField(
            value = selectedText,
            onValueChange = onValueChange,
            modifier = with(scope) { Modifier.menuAnchor() }.fillMaxWidth(),
            readOnly = true,
            label = ComposableSlots.placeholderSlot,
            trailingIcon = { ContentSwitch(0, expandedState)() },
        )
        val expanded = expandedState.value
        // Created once, on first composition, and reused as the dismiss callback in every later
        // recomposition.
        val onDismiss = remember {
            BrazeUserSetThunk(expandedState, 1)
        }
        scope.ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss,
        ) {
            DropdownItemsContent(expandedState, onItemSelected, items, selectedItem)(this)
        }
    }
}
