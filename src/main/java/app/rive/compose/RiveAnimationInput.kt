/*
 * Names one state machine input by key and forwards fire, number, boolean and text updates for it
 * to a state controller. Every call suspends.
 */
package app.rive.compose

import app.state.RiveStateController

data class RiveAnimationInput(
  val stateMachine: String,
  val key: String,
) {
  suspend fun fire(controller: RiveStateController) {
    controller.fireState(stateMachine, key)
  }

  /**
   * Integers are widened to float, so 3 is sent as 3.0f.
   */
  suspend fun setNumber(controller: RiveStateController, value: Int) {
    controller.setNumberState(stateMachine, key, value.toFloat())
  }

  suspend fun setBoolean(controller: RiveStateController, value: Boolean) {
    controller.setBooleanState(stateMachine, key, value)
  }

  // Text runs are addressed by key only, without the state machine
  suspend fun setText(controller: RiveStateController, value: String) {
    controller.setTextRunValue(key, value)
  }

  override fun toString(): String = "Input(stateMachine=$stateMachine, key=$key)"
}
