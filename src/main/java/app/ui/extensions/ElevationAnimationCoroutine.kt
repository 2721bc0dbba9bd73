/*
 * Wraps the elevation callback so the LaunchedEffect in clickableOffsetShadow can call it with the
 * animated State each time the effect starts.
 */
package app.ui.extensions

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

class ElevationAnimationCoroutine(
    private val onElevationChanged: (State<Dp>) -> Unit,
    private val elevation: State<Dp>,
) {
    suspend fun invokeSuspend() {
        onElevationChanged(elevation)
    }
}
