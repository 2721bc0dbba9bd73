package app.settings

import a0.B3_2
import app.navigation.Navigator
import app.navigation.destinations.ServerPickerBottomSheetDestination
import app.startup.User
import e0.i0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConditionalNavigation(
    val scope: CoroutineScope,
    val navigator: Navigator,
    val loginState: i0_2<User?>,
    val navigationHost: B3_2,
) : () -> Unit {
    /**
     * A logged-in user gets a coroutine built from the navigation host; anyone else, including a
     * null user, goes to the server picker.
     */
    override fun invoke() {
        // Logged-in users stay on the page; everyone else is sent to the server picker.
        if (loginState.value?.isLoggedIn == true) {
            // Runs in the caller's scope, so cancelling that scope cancels this work.
            scope.launch(block = ServerEqualsPredicate(navigationHost))
        } else {
            navigator.navigate(ServerPickerBottomSheetDestination, null)
        }
    }
}
