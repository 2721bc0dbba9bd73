package org.jalmeza.android.ui.common

import kotlinx.coroutines.flow.FlowCollector
import state.MainState

/** Forwards the extra flag of each received state downstream. */
class MainViewModelExtraFlagCollector<T>(
  val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A value that is not a MainState makes the cast throw, ending collection.
    downstream.emit((value as MainState).extraFlag)
  }
}
