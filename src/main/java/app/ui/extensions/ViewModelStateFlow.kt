package app.ui.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Written from its caller (MiveRoViewModel): [flow] as a state of the view model's scope,
 * [initialValue] until it emits; collected while subscribed (and 5 s after the last subscriber
 * leaves) unless [started] says otherwise.
 */
fun <T> ViewModel.stateFlow(
    flow: Flow<T>,
    initialValue: T,
    started: SharingStarted = SharingStarted.WhileSubscribed(5_000),
): StateFlow<T> = flow.stateIn(viewModelScope, started, initialValue)
