/*
 * Syncs ticket read state each time the app returns to the foreground. This starts only after
 * register has attached the syncer to the background observer.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.helpers.BackgroundObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TicketSyncer(
    private val backgroundObserver: BackgroundObserver,
    private val ticketRepository: TicketRepository,
    private val userRepository: UserRepository,
) : BackgroundTask {

    private val scope = CoroutineScope(Dispatchers.IO)

    fun register() {
        backgroundObserver.setListener(this)
        backgroundObserver.register()
    }

    override fun onBackground() {
    }

    /**
     * Runs on the IO dispatcher. Nothing is synced when there is no stored user or when the user
     * has no id.
     */
    override fun onForeground() {
        scope.launch {
            userRepository.getUser()?.userId?.run {
                ticketRepository.syncTicketReads(this)
            }
        }
    }
}
