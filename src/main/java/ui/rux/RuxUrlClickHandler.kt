/*
 * Starts openUrl in the given scope because openUrl suspends and the click callback does not.
 */
package ui.rux

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RuxUrlClickHandler(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val viewModel: RuxViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        scope.launch {
            openUrl(url, navController, viewModel)
        }
    }
}
