/*
 * Draws the retained sheet entry's destination and reports changes in the sheet's visibility for
 * that entry. With no entry it draws nothing. Otherwise an effect keyed on the sheet state and
 * entry watches isVisible, and the destination's content runs inside the entry's owners.
 */
package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Draws the retained entry's sheet destination inside its owners (lifecycle, view model store,
 * saved state) and reports the sheet being shown or dismissed by the user for that entry.
 */
@Composable
fun ColumnScope.SheetContentHost(
    backStackEntry: NavBackStackEntry?,
    sheetState: ModalBottomSheetState,
    saveableStateHolder: SaveableStateHolder,
    onSheetShown: (NavBackStackEntry) -> Unit,
    onSheetDismissed: (NavBackStackEntry) -> Unit,
) {
    if (backStackEntry == null) return
    // rememberUpdatedState lets the running effect call the newest callbacks without restarting
    // when the caller passes new lambdas.
    val currentOnSheetShown by rememberUpdatedState(onSheetShown)
    val currentOnSheetDismissed by rememberUpdatedState(onSheetDismissed)
    LaunchedEffect(sheetState, backStackEntry) {
        // distinctUntilChanged drops repeats, and drop(1) skips the value read at start. A sheet
        // already visible when the effect starts therefore reports nothing until it hides.
        snapshotFlow { sheetState.isVisible }
            .distinctUntilChanged()
            .drop(1)
            .collect { visible ->
                if (visible) currentOnSheetShown(backStackEntry) else currentOnSheetDismissed(backStackEntry)
            }
    }
    backStackEntry.LocalOwnersProvider(saveableStateHolder) {
        // The cast throws if the entry's destination is not a BottomSheetDestination.
        val destination = backStackEntry.destination as BottomSheetNavigator.BottomSheetDestination
        destination.content.invoke(this@SheetContentHost, backStackEntry, currentComposer, 0)
    }
}
