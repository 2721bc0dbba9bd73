package app.rive.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.state.RiveStateController
import kotlin.jvm.internal.Ref

class RegisterListenerEffect(
    val state: RiveStateHolder<*>,
    val eventHandling: MutableState<*>,
    val onOptionSelectEvent: MutableState<*>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Shared between the listener's callbacks
        val lastEvent = Ref.ObjectRef<Any?>()
        val listener = OptionSelectionListener(state, eventHandling, lastEvent, onOptionSelectEvent)
        val controller: RiveStateController = state.controller
        // Registered on every effect entry; the returned disposable is what detaches this same
        // listener.
        controller.addListener(listener)
        return OptionListenerDisposable(state, listener)
    }
}
