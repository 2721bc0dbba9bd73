/*
 * Body of a disposable effect that builds an OptionSelectionListener from the holder, both
 * callback states and a fresh shared ref. It adds the listener to the holder's RiveStateController
 * and returns an OptionListenerDisposable. The disposable gets the same holder and listener, so it
 * works on the instance that was added here.
 */
package app.rive.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.state.RiveStateController
import kotlin.jvm.internal.Ref

class RegisterListenerEffect<T : AnimationOption>(
    val state: RiveStateHolder<T>,
    val eventHandling: MutableState<(String) -> Unit>,
    val onOptionSelectEvent: MutableState<(T) -> Unit>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Shared between the listener's callbacks
        val lastEvent = Ref.ObjectRef<T?>()
        // The ref starts out holding null, and each run of the effect makes a new one.
        val listener = OptionSelectionListener(state, eventHandling, lastEvent, onOptionSelectEvent)
        val controller: RiveStateController = state.controller
        controller.addListener(listener)
        return OptionListenerDisposable(state, listener)
    }
}
