/*
 * Forwards each Rive event name to whatever callback the mutable state holds at the moment the
 * event arrives.
 */
package app.rive.compose

import androidx.compose.runtime.MutableState
import app.state.RiveStateController

private class EventHandlerAdapter(
  private val callback: MutableState<(String) -> Unit>,
) : RiveStateController.EventListener {

  override fun onEvent(eventName: String) {
    callback.value(eventName)
  }
}
