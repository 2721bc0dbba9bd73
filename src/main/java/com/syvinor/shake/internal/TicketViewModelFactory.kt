/*
 * Creates ChatTicketViewModel for ViewModelProvider, passing the application, the ticket id and
 * eleven nullable dependencies straight to its constructor. The factory keeps no state beyond
 * these constructor values, so every ViewModel it creates gets the same instances.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A simple class to inject to [ChatTicketViewModel].
 */
internal class TicketViewModelFactory(
    private val application: Application,
    private val ticketId: String,
    private val ticketRepository: ChatMessageMapper?,
    private val ticketMapper: ChatMessageFormatter?,
    private val ticketRemote: FetchTicketUseCase?,
    private val ticketLocal: MessageSource?,
    private val ticketSync: ParticipantSource?,
    private val ticketStore: AnalyticsTracker?,
    private val userProvider: ChatReadSyncer?,
    private val fileHandler: UserEventSyncer?,
    private val attachmentLoader: ChatRefreshSync?,
    private val analyticsTracker: ChatReadSyncer?,
    private val logger: FetchTicketsUseCase?,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast is only reached after isAssignableFrom confirms that ChatTicketViewModel
     * can be returned as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChatTicketViewModel::class.java)) {
            // Arguments are positional; userProvider and analyticsTracker share a type, so
            // swapping them would still compile.
            return ChatTicketViewModel(
                application,
                ticketId,
                ticketRepository,
                ticketMapper,
                ticketRemote,
                ticketLocal,
                ticketSync,
                ticketStore,
                userProvider,
                fileHandler,
                attachmentLoader,
                analyticsTracker,
                logger
            ) as T
        }
        // Any other requested class fails here instead of returning a wrongly typed ViewModel.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
