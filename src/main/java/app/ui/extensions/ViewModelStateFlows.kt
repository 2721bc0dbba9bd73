package app.ui.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** Collects [flow] in viewModelScope from construction on; [initialValue] until it first emits. */
fun <T> ViewModel.stateInViewModel(flow: Flow<T>, initialValue: T): StateFlow<T> =
    flow.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue)

/** Collects [flow] in viewModelScope once the state is first subscribed; [initialValue] until then. */
fun <T> ViewModel.stateInLazy(flow: Flow<T>, initialValue: T): StateFlow<T> =
    flow.stateIn(viewModelScope, SharingStarted.Lazily, initialValue)

/** Collects [flow] in viewModelScope from construction on; null until it first emits. */
fun <T> ViewModel.viewModelStateFlow(flow: Flow<T>): StateFlow<T?> =
    flow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

/** The same for a flow handed over by [viewModel] (IamViewModel's messages). */
fun <T> Flow<T>.toViewModelState(viewModel: ViewModel): StateFlow<T?> = viewModel.viewModelStateFlow(this)
