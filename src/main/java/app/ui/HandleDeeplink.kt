package app.ui

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

/**
 * AppContent's "Handle Deeplink" effect: opens each deep link the DeepLinkManager delivers (after
 * its NUX and sign-in checks) on the nav controller, when the graph has a destination for it;
 * the manager's handleDeepLink takes the others.
 */
internal class HandleDeeplink(
    private val viewModel: MainViewModel,
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deepLinkManager.deepLinks.collect { link ->
            if (navController.graph.hasDeepLink(link.uri)) {
                navController.navigate(link.uri)
            } else {
                // The others (a logout link, the site's pages) as the manager handles them.
                viewModel.deepLinkManager.handleDeepLink(link, navController) {}
            }
        }
    }
}
