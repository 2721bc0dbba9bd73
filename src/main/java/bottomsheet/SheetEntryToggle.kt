/*
 * Passed as the dismiss callback. An entry still in the in-progress set has its transition
 * completed; any other entry is popped without saving state.
 */
package bottomsheet

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class SheetEntryToggle(val navigator: BottomSheetNavigator, val entries: State<Set<NavBackStackEntry>>) :
    (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        val contains = this.entries.value.contains(element = entry)
        if (contains) {
            navigator.navigatorState.markTransitionComplete(entry)
        } else {
            navigator.navigatorState.pop(entry, false)
        }
    }
}
