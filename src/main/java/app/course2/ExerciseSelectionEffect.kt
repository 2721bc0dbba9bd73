package app.course2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.lesson.state.Exercise
import gameboard.GameboardViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Side-effect that hands [exercise], the latest value of [exerciseState] and [onFinished] to the
 * view model on a background dispatcher.
 */
@Composable
fun ExerciseSelectionEffect(
    scope: CoroutineScope,
    viewModel: GameboardViewModel,
    exercise: Exercise,
    exerciseState: State<Exercise?>,
    onFinished: () -> Unit,
) {
    // Keyed only on scope, so the effect does not restart when exercise or exerciseState change
    // while the scope stays the same.
    LaunchedEffect(scope) {
        launch(Dispatchers.Default) {
            // exerciseState.value is read once, when the coroutine runs, so later changes to the
            // state are not passed on.
            viewModel.onExerciseChanged(exercise = exercise, changeReason = exerciseState.value, onFinished = onFinished)
        }
    }
}
