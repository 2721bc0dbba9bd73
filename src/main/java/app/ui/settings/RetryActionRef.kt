package app.ui.settings

import app.navigation.Navigator

/**
 * Callback that navigates up through the Navigator each call.
 */
class RetryActionRef(
    private val samplingRate: Navigator
) : () -> Unit {
    override fun invoke() {
        samplingRate.navigateUp()
    }
}
