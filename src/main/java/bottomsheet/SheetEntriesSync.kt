/*
 * Passed to SheetContentHost as the shown callback. It marks every entry currently in transition
 * complete, whichever entry it receives.
 */
package bottomsheet

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class SheetEntriesSync(val navigator: BottomSheetNavigator, val entries: State<Set<NavBackStackEntry>>) :
    (NavBackStackEntry) -> Unit {
    override fun invoke(oldEntry: NavBackStackEntry) {
        val inProgress: Iterable<NavBackStackEntry> = this.entries.value
        val navigatorState = this.navigator.navigatorState
        for (element in inProgress) {
            navigatorState.markTransitionComplete(element)
        }
    }
}
