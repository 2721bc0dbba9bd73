package org.jalmeza.android.ui.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import state.MainState

/** Maps each upstream state to its extra flag. */
class MainViewModelExtraFlagFlow(
  val upstream: Flow<MainState>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Values pass through one for one and in order; repeated equal flags are not filtered out
    // here.
    upstream.collect(MainViewModelExtraFlagCollector<MainState>(collector))
  }
}
