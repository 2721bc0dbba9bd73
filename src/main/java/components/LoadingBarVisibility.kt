/*
 * Renders `LoadingPageContent` at full size for `AnimatedVisibility`. It passes on the palette,
 * the page state and the retry callback, plus a `StateAction` built from the given
 * `MutableState<Boolean>`.
 */
package components

import actions.StateAction
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.lesson2.LessonViewModel
import app.theme.PaletteColor

internal class LoadingBarVisibility(
    private val state: PaletteColor,
    private val lessonUiState: LessonViewModel.PageState,
    private val onRetry: () -> Unit,
    private val scope: MutableState<Boolean>,
) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // `remember` has no keys, so the action is built once per composition and keeps the first
        // `scope`, even if a later instance passes another one.
        val onStateAction = remember { StateAction(scope, 2) }
        LoadingPageContent(state, lessonUiState, onStateAction, onRetry, Modifier.fillMaxSize())
    }

}
