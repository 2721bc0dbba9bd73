package app.course2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import gameboard.GameboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Side-effect that, while the board is shown, follows changes of the view model's state on a
 * background dispatcher and hands each new value back to the view model.
 */
@Composable
private fun GameboardRefreshEffect(
    scope: CoroutineScope,
    viewModel: GameboardViewModel,
) {
    // Keyed on scope, so collection stops when this composable leaves the composition or the scope
    // changes.
    LaunchedEffect(scope) {
        launch(Dispatchers.Default) {
            // Only distinct consecutive selections reach syncSelectedItem, and collectLatest
            // cancels a sync still running when a newer value arrives.
            snapshotFlow { viewModel.selectedNode.value }
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default).collectLatest { viewModel.syncSelectedItem(it) }
        }
    }
}
