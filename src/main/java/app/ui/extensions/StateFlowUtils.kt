package app.ui.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/** Blocks the calling thread until [flow] emits, and uses that first value as the initial state. */
fun<T: Any> ViewModel.blockingState(flow: Flow<T>): StateFlow<T>{
    // The flow is collected twice: once by runBlocking for the initial value and again by stateIn.
    // Eagerly keeps collecting for the life of viewModelScope.
    return flow.stateIn(this.viewModelScope, SharingStarted.Eagerly, runBlocking { flow.blockingStateCoroutine() })
}

/**
 * Exposes initialValue until flow first emits. started controls when collection begins.
 */
fun<T: Any> ViewModel.collectInLifecycleWithContext(
    flow: Flow<T>,
    initialValue: T,
    started : SharingStarted = SharingStarted.Eagerly,
) : StateFlow<T>{
    return flow.stateIn(this.viewModelScope, started, initialValue)
}
