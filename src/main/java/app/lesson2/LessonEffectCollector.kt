/*
 * Plays the dismiss haptic feedback only when the lesson state is Dismissed at collection time;
 * otherwise does nothing.
 */
package app.lesson2

import androidx.compose.runtime.MutableState
import haptics.Haptics

class LessonEffectCollector(
    private val onDismiss: Haptics,
    private val uiState: MutableState<LessonViewModel.UiState>,
) {

    suspend fun collect() {
        if (this.uiState.value is LessonViewModel.UiState.Dismissed) {
            onDismiss.feedback.perform()
        }
    }
}
