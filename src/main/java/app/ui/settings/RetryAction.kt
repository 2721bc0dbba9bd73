package app.ui.settings

import app.navigation.Navigator

/**
 * Callback that navigates up through the Navigator each call.
 */
class RetryAction(
    private val selDiff: Navigator
) : () -> Unit {
    override fun invoke() {
        selDiff.navigateUp()
    }
}
