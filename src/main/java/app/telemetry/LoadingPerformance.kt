/*
 * Sends a terminal tracing event when the screen's loading state reaches `Loaded` or `Failed`.
 */
package app.telemetry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import app.ui.extensions.LocalScreenLoadTracer
import loading.LoadingState

@Composable
internal fun TrackLoadPerformance(loadingState: LoadingState<*, *>) {
    // The effect is keyed on the state's class, not the state itself, so a new `Loaded` instance
    // does not fire the event again. Any other state class does nothing.
    val kind = rememberUpdatedState(loadingState::class)
    val tracer = LocalScreenLoadTracer.current
    LaunchedEffect(kind.value, tracer) {
        when (kind.value) {
            LoadingState.Loaded::class -> tracer.onLoaded()
            LoadingState.Failed::class -> tracer.tracer.onError()
        }
    }
}
