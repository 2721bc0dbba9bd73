package org.jalmeza.android.ui.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import state.MainState

/** Maps each upstream state to whether both of its flags are set. */
class MainViewModelBothFlagsFlow(
  val upstream: Flow<MainState>,
  val model: MainViewModel
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Each collect call starts a fresh upstream collection with its own collector, so collectors
    // never share one upstream run.
    upstream.collect(MainViewModelBothFlagsCollector<MainState>(collector, model))
  }
}
