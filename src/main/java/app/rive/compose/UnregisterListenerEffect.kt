/*
 * Body of a disposable effect that wraps eventHandling in an EventHandlerAdapter and adds it to
 * the controller's listener list. It returns an EventHandlerDisposable built from the same holder
 * and adapter.
 */
package app.rive.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.state.RiveStateController
import kotlin.concurrent.write

class UnregisterListenerEffect(
    val state: RiveStateHolder<*>,
    val eventHandling: MutableState<*>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val adapter: EventHandlerAdapter = EventHandlerAdapter(eventHandling)
        val controller: RiveStateController = state.controller
        // The add runs under the controller's write lock, so it cannot overlap other holders of
        // that lock.
        controller.lock.write {
            controller.listeners.add(adapter)
        }
        return EventHandlerDisposable(state, adapter)
    }
}
