package app.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/** Shows each snack in the host, one at a time, and reports it shown (dequeued) when it goes away. */
@Composable
fun SnackbarHandler(snacks: Flow<Snack>, hostState: SnackbarHostState, onShown: (Snack) -> Unit) {
    LaunchedEffect(snacks, hostState) {
        snacks.collect { snack ->
            hostState.showSnackbar(snack.message, duration = snack.duration)
            onShown(snack)
        }
    }
}
