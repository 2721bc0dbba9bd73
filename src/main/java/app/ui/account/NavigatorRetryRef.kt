package app.ui.account

import app.navigation.Navigator

class NavigatorRetryRef(private val navigator: Navigator) : () -> Unit {
    /**
     * Same behaviour as NavigatorEventRef: going back navigates up.
     */
    override fun invoke() { navigator.navigateUp() }
}
