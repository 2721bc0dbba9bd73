/*
 * Drives the lesson loader's Rive state machine from a Type. Loading turns on background particles
 * and the streak ripple, sets the palette colour and fires Enter, while Loaded fires Exit.
 * AnimationNames holds the inputs, all bound to the same state machine. AnimationState lists the
 * state names offered as options by showLessonLoader.
 */
package components

import app.rive.compose.AnimationOption
import app.rive.compose.NuxKojiReactionBase
import app.rive.compose.RiveAnimationInput
import app.state.RiveStateController
import app.theme.PaletteColor

object LessonLoadingKoji {

    private const val STATE_MACHINE_NAME = "lesson_loader_v05"

    /**
     * Private, so these inputs change only through applyType.
     */
    private object AnimationNames {
        val backgroundParticles =
            RiveAnimationInput(STATE_MACHINE_NAME, "BG particles")
        val color =
            RiveAnimationInput(STATE_MACHINE_NAME, "Color")
        val streakRipple =
            RiveAnimationInput(STATE_MACHINE_NAME, "Streak ripple")
        val enter =
            RiveAnimationInput(STATE_MACHINE_NAME, "Enter")
        val exit =
            RiveAnimationInput(STATE_MACHINE_NAME, "Exit")
    }

    /**
     * stateName backs both animationName and getName, so the two always agree.
     */
    enum class AnimationState(private val stateName: String) : AnimationOption {
        Idle("ENTRY_STILL"),
        KojiLoop("Loop_v05_Minimal_No Koji Blur"),
        KojiOut("Out_v04_Minimal_No Koji Blur"),
        Unknown(""),
        ;

        val animationName: String
            get() = stateName

        override fun getName() = stateName
    }

    /**
     * Sealed, so the when in applyType must cover every subtype, and a new subtype will not
     * compile until it gets a branch.
     */
    sealed interface Type : NuxKojiReactionBase {
        data class Loading(val colorPalette: PaletteColor) : Type
        data object Loaded : Type
    }

    suspend fun applyType(controller: RiveStateController, type: Type) {
        // Runs before any input is touched, so nothing is written until this call returns.
        controller.awaitStateMachine(STATE_MACHINE_NAME)

        when (type) {
            is Type.Loading -> {
                // All inputs are set before Enter fires, so the entered state starts with
                // particles, colour and ripple already in place.
                AnimationNames.backgroundParticles.setBoolean(controller, true)
                AnimationNames.color.setNumber(controller, type.colorPalette.riveColorCode)

                AnimationNames.streakRipple.setBoolean(controller, true)

                controller.setText(
                    stateMachine = STATE_MACHINE_NAME,
                    name = AnimationState.Idle.animationName,
                )
                AnimationNames.enter.fire(controller)
            }

            // Loaded sets no inputs, so the booleans and colour from Loading keep their last
            // values.
            Type.Loaded -> {
                controller.setText(
                    stateMachine = STATE_MACHINE_NAME,
                    name = AnimationState.KojiLoop.animationName,
                )
                AnimationNames.exit.fire(controller)
            }
        }
    }
}
