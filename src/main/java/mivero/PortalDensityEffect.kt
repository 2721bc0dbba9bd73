/*
 * Launches a Default-dispatcher coroutine that re-syncs the app bar image visibility whenever the
 * observed course state snapshot changes.
 */
package mivero

import androidx.compose.runtime.snapshotFlow
import courses.icp.state.MiveRoState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal fun PortalDensityEffect(
    scope: CoroutineScope,
    state: MiveRoState
) {
    scope.launch(Dispatchers.Default) {
        val density = state.density
        // Converted once, with the density read when the coroutine starts.
        val imageHeight3 = with(density) { 144.toDp() }
        // Equal consecutive snapshots are skipped, and a newer snapshot cancels a sync still
        // suspended.
        snapshotFlow { CourseStateSnapshot(state, imageHeight3) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .collectLatest {
                state.syncAppBarImageVisibility()
            }
    }
}
