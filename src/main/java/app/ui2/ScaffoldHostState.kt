/*
 * Holds the queue of items to display, with their durations, and the onShow callback, and exposes
 * the queue's flow to the host.
 */
package app.ui2

import app.ui.errors.ErrorItem
import app.util.AtomicFlowQueue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class ScaffoldHostState<T : ErrorItem>(val onShow:(T)-> Unit={}){
    internal val queue=AtomicFlowQueue<DisplayableItem<T>>(0)
    internal val itemFlow= queue.flow

    data class DisplayableItem<T : ErrorItem>(val item:T?,val duration:Duration)
    companion object Defaults{
        val defaultDuration=2.5.seconds
        val longDuration=5.0.seconds
    }
}
