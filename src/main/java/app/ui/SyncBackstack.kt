package app.ui

import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.utils.destination
import kotlinx.coroutines.CoroutineScope

/**
 * AppContent's "backstack" effect: keeps the view model's ScreenManager on the destination (and its
 * arguments) at the top of the back stack.
 */
internal class SyncBackstack(
    private val viewModel: MainViewModel,
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navController.currentBackStackEntryFlow.collect { entry ->
            viewModel.screenManager.activeScreenState.value = entry.destination() to entry.arguments
        }
    }
}
