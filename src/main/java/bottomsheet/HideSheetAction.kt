/*
 * A back-press callback that pops the sheet's current entry, read when pressed, with a transition
 * and no saved state; the entry must be non-null.
 */
package bottomsheet

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class HideSheetAction(val navigator: BottomSheetNavigator, val currentEntry: State<NavBackStackEntry?>) :
    () -> Unit {
    override fun invoke() {
        val navigatorState = this.navigator.navigatorState
        val entry = this.currentEntry.value!!
        navigatorState.popWithTransition(popUpTo = entry, saveState = false)
    }
}
