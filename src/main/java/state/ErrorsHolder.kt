package state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the list of errors met so far (written from its caller, CommonWebView): it starts empty,
 * the owner writes [mutableFlow] and others read [flow].
 */
class ErrorsHolder<T : List<*>> {
    @Suppress("UNCHECKED_CAST")
    val mutableFlow: MutableStateFlow<T> = MutableStateFlow(emptyList<Any?>() as T)

    val flow: StateFlow<T>
        get() = mutableFlow
}
