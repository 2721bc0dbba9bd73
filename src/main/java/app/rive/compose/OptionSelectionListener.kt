/*
 * Turns state changes into option selections by matching the state name against the holder's
 * states. Names with no match go to the unknown callback.
 */
package app.rive.compose

import androidx.compose.runtime.MutableState
import app.state.RiveStateController
import kotlin.jvm.internal.Ref

internal class OptionSelectionListener<T : AnimationOption>(
  private val options: RiveStateHolder<T>,
  private val onUnknown: MutableState<(String) -> Unit>,
  private val selected: Ref.ObjectRef<T?>,
  private val onSelected: MutableState<(T) -> Unit>,
) : RiveStateController.StateChangeListener {

  override fun onStateChanged(
    stateMachineName: String,
    stateName: String,
  ) {
    val option = options.allStates.find { it.name == stateName }
    if (option == null) {
      onUnknown.value(stateName)
    } else if (option != selected.element) {
      selected.element = option
      onSelected.value(option)
    }
  }
}
