/*
 * Drives the "endstate_complete" Rive state machine from a reaction type: applyType waits until
 * the controller is ready and that machine is available, writes inputs from StateInputs, and then
 * fires Continue. KojiState maps each enum entry to a state name in the animation. The StateInputs
 * objects are all bound to that same machine. Idle writes the palette colour and flags. Streak
 * writes the streak flags, but first forces the idle state when awaitReady returned false.
 */
package endstate

import app.rive.compose.AnimationOption
import app.rive.compose.NuxKojiReactionBase
import app.rive.compose.RiveAnimationInput
import app.state.RiveStateController
import app.theme.PaletteColor

object EndstateKoji {
    /**
     * getName returns the Rive state name that awaitState matches against, so it has to equal the
     * state's name in the animation.
     */
    enum class KojiState(private val stateName: String) : AnimationOption {
        IDLE("Idle"),
        TRANSITION_TO_STREAK("Transition to Streaks"),
        IDLE_STREAK("Streak Idle"),
        COMBINED_KOJI_LOOP("practice_Pass-Loop_Koji"),
        COMBINED_GLOW_LOOP("practice_Pass-Loop_Glow"),
        STREAK_WHAT_ZAP("What_Zap Loop"),
        STREAK_WHAT_LOSS("What_Loss"),
        STREAK_WHAT_ZAP2("What_Zap Loop 2"),
        UNKNOWN("");

        override fun getName() = stateName
    }

    object StateInputs {
        val colorInput = RiveAnimationInput("endstate_complete", "Color")
        val practiceInput = RiveAnimationInput("endstate_complete", "Practice")
        val startIdleInput = RiveAnimationInput("endstate_complete", "Start Idle")
        val practiceIconInput = RiveAnimationInput("endstate_complete", "Practice Icon")
        val practiceFailInput =
            RiveAnimationInput("endstate_complete", "Practice Fail")
        val continueInput = RiveAnimationInput("endstate_complete", "Continue")
        val addToStreakInput = RiveAnimationInput("endstate_complete", "Add to Streak")
        val streakMilestoneInput = RiveAnimationInput("endstate_complete", "Streak Milestone")
    }

    sealed interface Type : NuxKojiReactionBase {
        data class Idle(
            val isPractice: Boolean,
            val isComplete: Boolean = true,
            val colorPalette: PaletteColor,
            val skipAnimation: Boolean
        ) : Type

        data object Streak : Type
    }

    suspend fun applyType(controller: RiveStateController, type: Type) {
        val wasLoaded = controller.awaitReady()
        controller.awaitStateMachine("endstate_complete")
        when (type) {
            is Type.Idle -> {
                // Color index taken from the palette
                StateInputs.colorInput.setNumber(controller, type.colorPalette.riveColorCode)

                StateInputs.practiceInput.setBoolean(controller, true)
                // Practice Fail is the inverse of isComplete, so with the default isComplete =
                // true it is set to false.
                StateInputs.practiceFailInput.setBoolean(controller, !type.isComplete)
                StateInputs.practiceIconInput.setBoolean(controller, type.isPractice)
                StateInputs.startIdleInput.setBoolean(controller, type.skipAnimation)
                // Continue is fired last, after every input for this branch has been set.
                StateInputs.continueInput.fire(controller)
            }
            is Type.Streak -> {
                // The Boolean returned by awaitReady picks the path. When it is false, the idle
                // inputs are set, Continue is fired, and the code suspends until the machine
                // reports the Idle state; only then are the streak inputs written.
                if (!wasLoaded) {
                    // Run the idle sequence first and wait until the state machine reaches it
                    StateInputs.practiceInput.setBoolean(controller, true)
                    StateInputs.startIdleInput.setBoolean(controller, true)
                    StateInputs.continueInput.fire(controller)
                    controller.awaitState("endstate_complete", KojiState.IDLE.getName())
                }
                StateInputs.addToStreakInput.setBoolean(controller, true)
                StateInputs.streakMilestoneInput.setBoolean(controller, false)
                StateInputs.continueInput.fire(controller)
            }
        }
    }
}
