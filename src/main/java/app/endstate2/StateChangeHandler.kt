package app.endstate2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.state.Streak
import endstate.EndstateKoji
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reacts to each KojiState by writing the shared Compose states it was built with; states not
 * listed here are ignored.
 */
class StateChangeHandler(
    private val loading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val state: MutableState<EndstateKoji.Type>,
    private val onComplete: State<() -> Unit>,
    private val showPremium: MutableState<Boolean>,
    private val repository: MutableIntState,
    private val preferences: Streak,
    private val dismissed: MutableState<List<Streak.Day>>
) : (EndstateKoji.KojiState) -> Unit {

    override fun invoke(state: EndstateKoji.KojiState) {
        // The states as the build's EndstateKoji.KojiState names them (this file named another
        // version's: ShowStreak, ResumePractice, ExerciseCompleted, ShowStreakCta), matched by what
        // each does: the transition to the streak shows the counter, the practice loop resumes
        // into the streak, the streak's idle ends the page, and the plain idle goes to the streak.
        when (state) {
            EndstateKoji.KojiState.TRANSITION_TO_STREAK -> {
                // Loading is raised before the task starts, so the UI shows it while the streak
                // task runs.
                this.loading.value = true

                scope.launch(
                    block = ShowStreakTask(
                        showPremium = showPremium,
                        repository = repository,
                        preferences = preferences,
                        dismissed = dismissed
                    )
                )
            }

            EndstateKoji.KojiState.COMBINED_KOJI_LOOP -> {
                // Resuming practice only switches the endstate to the streak view and starts no
                // task.
                this.state.value = EndstateKoji.Type.Streak
            }

            EndstateKoji.KojiState.IDLE_STREAK -> {
                // Reads the callback held in the state at this moment, so a later replacement of
                // onComplete takes effect.
                onComplete.value()
            }

            EndstateKoji.KojiState.IDLE -> {
                // Unlike ShowStreak, this first moves to the streak view and then raises loading
                // before launching the celebration.
                this.state.value = EndstateKoji.Type.Streak
                this.loading.value = true

                scope.launch(
                    block = ChapterCelebrationAnimationEvent(
                        showPremium = showPremium,
                        repository = repository,
                        preferences = preferences,
                        dismissed = dismissed
                    )
                )
            }

            else -> Unit
        }
    }
}
