package app.ui

import androidx.compose.runtime.State
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.navigation.Navigator
import app.navigation.destinations.IamBottomSheetDestination
import app.prompt.IamManager
import app.prompt.Prompt
import app.route.ResolvedRoute
import app.session.Session
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * AppContent's refresh effect, restarted when the data sync time, the session id, the route or the
 * navigator changes: once a route is on screen, asks the IamManager for an in-app message through its
 * fetch job, off the main thread and one at a time (it skips the fetch while messages are off, in the
 * NUX, in a course, or within a minute of the last one).
 */
internal class RefreshOnChange(
    private val lastUpdated: State<OffsetDateTime?>,
    private val navigator: Navigator,
    private val viewModel: MainViewModel,
    private val session: State<Session?>,
    private val currentRoute: State<ResolvedRoute?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (currentRoute.value == null || session.value == null) return
        IamManager.launchFetchIam(viewModel.iamManager, ProcessLifecycleOwner.get().lifecycleScope)
        // A queued prompt opens the in-app message sheet, also one queued later while the route stays
        // (the fetch on each return to the app); the sheet takes it out of the queue as it closes.
        if (currentRoute.value?.destination != IamBottomSheetDestination) {
            viewModel.iamManager.iams.first { it is Prompt }
            navigator.navigate(IamBottomSheetDestination, null)
        }
    }
}
