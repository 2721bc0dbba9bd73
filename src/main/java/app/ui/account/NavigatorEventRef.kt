package app.ui.account

import app.navigation.Navigator

class NavigatorEventRef(private val navigator: Navigator) : () -> Unit {
    /**
     * Going back waits until the screen is resumed.
     */
    override fun invoke() { navigator.goBackOnceResumed() }
}
