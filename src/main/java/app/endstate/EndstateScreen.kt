/*
 * Shows the endstate screen: the view model comes from Hilt unless a caller passes one in, and
 * ScreenComposable gets it and the navigator inside screen tracking for EndstateScreenDestination.
 */
package app.endstate

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.Navigator
import app.navigation.destinations.EndstateScreenDestination
import app.ui.extensions.provideScreenTracking

@Composable
internal fun EndstateScreen(
    navigator: Navigator,
    viewModel: EndstateViewModel = hiltViewModel(),
) {
    provideScreenTracking(EndstateScreenDestination) {
        ScreenComposable(
            viewModel = viewModel,
            navigator = navigator,
        )
    }
}
