/*
 * Adapts a flow of sound-settings sessions into a flow of the sound-effects flag. Each upstream
 * emission passes through ResultMappingCollector, which rewraps it and emits it downstream at
 * once, so no state is buffered.
 */
package app.alerts

import app.graphql.queries.SoundSettingsQuery
import loading.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultMappingFlow(private val upstream: Flow<LoadingState<SoundSettingsQuery.Session, Unit>>) : Flow<LoadingState<Boolean, Unit>> {

    override suspend fun collect(collector: FlowCollector<LoadingState<Boolean, Unit>>) =
        upstream.collect(ResultMappingCollector(collector))

    /**
     * Wraps the downstream collector that the flag states are emitted to.
     */
    class ResultMappingCollector(private val upstream: FlowCollector<LoadingState<Boolean, Unit>>): FlowCollector<LoadingState<SoundSettingsQuery.Session, Unit>> {
        override suspend fun emit(value: LoadingState<SoundSettingsQuery.Session, Unit>) {
            val newValue =
                when (value) {
                    // Idle and Loading pass through as they are. Loaded keeps only
                    // enableSoundEffects. Failed loses its payload and always becomes
                    // Failed(Unit).
                    LoadingState.Idle -> LoadingState.Idle
                    LoadingState.Loading -> LoadingState.Loading
                    is LoadingState.Loaded -> LoadingState.Loaded(ResultValueExtractor(value.value))
                    is LoadingState.Failed -> LoadingState.Failed(Unit)
                }
            upstream.emit(newValue)
        }
    }
}
