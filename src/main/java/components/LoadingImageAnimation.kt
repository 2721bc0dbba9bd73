/*
 * Shows `LoadingImage` for `AnimatedVisibility` and gives it a finish action. The action is built
 * from the `MutableState<Boolean>` and the retry callback.
 */
package components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class LoadingImageAnimation(
    private val loadingContent: () -> Unit,
    private val onRetry: () -> Unit,
    private val loadingImageDelayCoroutineScope: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Keyed only on `onRetry`, so passing a different `MutableState` with the same callback
        // reuses the old action.
        val onLoadingImageFinished = remember(onRetry) {
            LoadingImageFinishedAction(loadingImageDelayCoroutineScope, onRetry)
        }
        LoadingImage(loadingContent, onLoadingImageFinished)
    }
}
