/*
 * Overlays a failure message on screen content. The content fades out whenever the state is
 * Failed. An AnimatedContent layer cross-fades on every state change and draws ContentErrorMessage
 * only for Failed states. Both layers fill the Box, so the error centres over the area the content
 * used.
 */
package app.ui.errors

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import app.settings.state.SettingsError
import loading.LoadingState

@Composable
fun ContentErrors(
    contentLoadingState: LoadingState<*, SettingsError>,
    onClickRetryLoad:() -> Unit,
    modifier: Modifier,
    content:@Composable () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        val focusManager = LocalFocusManager.current
        // The enter fade waits 90 ms, the length of the exit fade, before fading the content back
        // in over 220 ms.
        AnimatedVisibility(
            visible = contentLoadingState !is LoadingState.Failed,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(tween(durationMillis = 220, delayMillis = 90)),
            exit = fadeOut(tween(durationMillis = 90)),
        ) {
            content()
        }
        // Keyed on the whole loading state, so any change, for example Loading to Loaded, starts a
        // cross-fade, even though only Failed states draw anything.
        AnimatedContent(
            targetState = contentLoadingState,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center,
            label = "Content Errors",
        ) { state ->
            if (state is LoadingState.Failed) {
                // Focus is cleared before retrying, so an open text field or keyboard does not
                // stay attached while the content reloads.
                ContentErrorMessage(
                    error = state.error,
                    onClickRetryLoad = {
                        focusManager.clearFocus()
                        onClickRetryLoad()
                    }
                )
            }
        }
    }
}
