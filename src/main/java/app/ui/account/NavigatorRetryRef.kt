package app.ui.account

import app.navigation.Navigator

class NavigatorRetryRef(private val navigator: Navigator) : () -> Unit {
    /**
     * Same behaviour as NavigatorEventRef: going back waits until the screen is resumed.
     */
    override fun invoke() { navigator.goBackOnceResumed() }
}
