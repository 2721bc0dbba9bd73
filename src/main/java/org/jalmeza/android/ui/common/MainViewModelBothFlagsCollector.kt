/*
 * Reduces each received MainState to one Boolean and hands it to the downstream collector.
 */
package org.jalmeza.android.ui.common

import kotlinx.coroutines.flow.FlowCollector
import state.MainState

/** Forwards `firstFlag && secondFlag` of each received state downstream. */
class MainViewModelBothFlagsCollector<T>(
  val downstream: FlowCollector<Boolean>,
  val model: MainViewModel
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A value that is not a MainState throws ClassCastException here.
    val state = value as MainState
    downstream.emit(state.firstFlag && state.secondFlag)
  }
}
