package app.ui

import android.content.Intent
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import app.deeplink.ToggleAction
import app.navigation.NavigatorImpl
import kotlinx.coroutines.CoroutineScope

/**
 * AppContent's "Handle Deeplink" effect: opens each deep link the DeepLinkManager delivers (after
 * its NUX and sign-in checks) on the nav controller, when the graph has a destination for it;
 * the manager's handleDeepLink takes the others, opening the tab it picks as the bottom bar does.
 */
internal class HandleDeeplink(
    private val viewModel: MainViewModel,
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deepLinkManager.deepLinks.collect { link ->
            // A VIEW link, as the manifest's filters take it (the deactivate link's form names the action).
            val request = NavDeepLinkRequest(link.uri, Intent.ACTION_VIEW, null)
            if (navController.graph.hasDeepLink(request)) {
                navController.navigate(request)
            } else {
                // The others (a logout link, the site's pages) as the manager handles them.
                viewModel.deepLinkManager.handleDeepLink(link, navController) { tab ->
                    ToggleAction(false, NavigatorImpl(navController), tab) {}.invoke()
                }
            }
        }
    }
}
