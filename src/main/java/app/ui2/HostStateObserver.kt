/*
 * On disposal, polls the host's queue and hands any item it yields to onShow.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectResult
import app.ui.errors.ErrorItem

internal class HostStateObserver<T : ErrorItem>(val hostState:ScaffoldHostState<T>):DisposableEffectResult{
    override fun dispose(){
        hostState.queue.poll()?.item?.let(hostState.onShow)
    }
}
