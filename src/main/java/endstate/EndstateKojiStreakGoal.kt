/*
 * Maps a reaction Type onto the Rive state machine's inputs. A type with a charge level writes
 * that level to the numeric charge input and then fires the select trigger. Idle has no level, so
 * it sets nothing. KojiStreakState names the states reported back from the animation.
 */
package endstate

import app.rive.compose.AnimationOption
import app.rive.compose.NuxKojiReactionBase
import app.rive.compose.RiveAnimationInput
import app.state.RiveStateController

object EndstateKojiStreakGoal {
  enum class KojiStreakState(private val stateName: String) : AnimationOption {
    IDLE("Idle"),
    UNKNOWN("");

    override fun getName(): String = stateName
  }

  enum class Type(val chargeLevel: Int?) : NuxKojiReactionBase {
    Idle(null),
    Great(0),
    Amazing(1),
    Phenomenal(2),
  }

  object RiveInputNames {
    val chargeLevelInput =
      RiveAnimationInput(
        stateMachine = "streak-commit-blorb-NOMETER",
        key = "blorb_ChargeLevel",
      )
    val selectInput =
      RiveAnimationInput(stateMachine = "streak-commit-blorb-NOMETER", key = "select")
  }

  suspend fun applyType(controller: RiveStateController, type: Type) {
    if (type.chargeLevel != null) {
      // The charge level is written before select fires, so the trigger acts on the updated level.
      RiveInputNames.chargeLevelInput.setNumber(
        controller,
        type.chargeLevel,
      )
      RiveInputNames.selectInput.fire(controller)
    }
  }
}
