/*
 * Returns the one shared EventListener for every OkHttp call, so all calls report to the same
 * listener.
 */
package net.obvara

import okhttp3.Call
import okhttp3.EventListener

class EventListenerFactory(private val listener: EventListener) : EventListener.Factory {
    override fun create(call: Call): EventListener {
        return listener
    }
}
