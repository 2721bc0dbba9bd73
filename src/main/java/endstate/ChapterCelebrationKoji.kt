/*
 * Holds the Rive names used by the chapter-complete animation and the routine that writes a Type
 * into its state machine. applyType first selects "endstate_complete". For a Celebration it then
 * sets the numeric colour input from the palette's riveColorCode and the text input for the level.
 * Only after that does it fire the Koji_Badge trigger, so the badge starts with its inputs already
 * in place. BadgeState maps its entries to the state names reported back to the composable.
 */
package endstate

import app.rive.compose.AnimationOption
import app.rive.compose.NuxKojiReactionBase
import app.rive.compose.RiveAnimationInput
import app.state.RiveStateController
import app.theme.PaletteColor

internal object ChapterCelebrationKoji {

    enum class BadgeState(private val stateName: String): AnimationOption {
        BADGE_AMBIENT_LOOP("Level_Badge ambient loop"),
        BADGE_CAMERA_UP("Level_Camera up_Badge Float_v02"),
        UNKNOWN(""),
        ;
        override fun getName(): String {
            return stateName
        }
    }

    sealed interface Type: NuxKojiReactionBase {
        data class Celebration(
            val colorPalette: PaletteColor,
            val chapterNumber: Int?
        ): Type
    }

    // Sets the colour and level inputs of the state machine, then fires the badge trigger.
    suspend fun applyType(
        controller: RiveStateController,
        type: Type
    ) {
        controller.selectStateMachine("endstate_complete")
        when (type) {
            is Type.Celebration -> {
                CelebrationKeys.COLOR_KEY.setNumber(controller, type.colorPalette.riveColorCode)
                // A null chapter number is written as an empty string.
                CelebrationKeys.LEVEL_NUMBER_KEY.setText(controller, type.chapterNumber?.toString() ?: "")
            }
        }

        CelebrationKeys.KOJI_BADGE_KEY.fire(controller)
    }

    /**
     * Every input here names the same state machine that applyType selects before writing.
     */
    object CelebrationKeys {
        val KOJI_BADGE_KEY = RiveAnimationInput(
            stateMachine = "endstate_complete",
            key = "Koji_Badge"
        )

        val COLOR_KEY = RiveAnimationInput(
            stateMachine = "endstate_complete",
            key = "color"
        )

        val LEVEL_NUMBER_KEY = RiveAnimationInput(
            stateMachine = "endstate_complete",
            key = "levelNumber"
        )
    }

}
