/*
 * Lists each server setting as a dropdown menu item labeled with its name. Each item gets its own
 * click handler, built from the selection callback and the shared Boolean state.
 */
package app.server

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import org.jalmeza.android.network.ServerSettings

class DropdownItemsContent(
    private val state: MutableState<Boolean>,
    private val onSelect: (ServerSettings) -> Unit,
    private val items: List<ServerSettings>,
    private val currentItem: ServerSettings?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        for (item in items) {
            // Keyed on onSelect and item, so the handler is rebuilt when either changes, and a
            // reordered list never reuses another item's handler.
            val itemLauncher = remember(onSelect, item) {
                SaveServerLambda(onSelect, item, state)
            }
            DropdownMenuItem(
                text = { Text(item.name) },
                onClick = itemLauncher,
            )
        }

    }

}
