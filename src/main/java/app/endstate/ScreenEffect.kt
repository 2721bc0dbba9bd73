package app.endstate

import app.navigation.Navigator

/** Runs the continue action on [viewModel], then navigates up. */
internal class ScreenEffect(
    private val viewModel: EndstateViewModel,
    private val navigator: Navigator,
) {

    /**
     * The continue action finishes before navigating up.
     */
    suspend fun run() {
        viewModel.onContinueClicked()
        navigator.navigateUp()
    }
}
