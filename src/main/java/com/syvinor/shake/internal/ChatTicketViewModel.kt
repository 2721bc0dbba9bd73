package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ChatParticipant
import com.syvinor.shake.internal.domain.models.Ticket
import kotlinx.coroutines.launch

internal class ChatTicketViewModel(
    application: Application,
    private val ticketId: String,
    private val messageMapper: ChatMessageMapper?,
    private val messageFormatter: ChatMessageFormatter?,
    private val ticketFetcher: FetchTicketUseCase?,
    private val messageSender: MessageSource?,
    private val messageSyncSource: GetCurrentTicketIdUseCase?,
    private val ticketStatusSource: AnalyticsTracker?,
    private val participantSource: ParticipantSource?,
    private val ticketSource: TicketSource?,
    private val ticketUpdater: TicketUpdater?,
    private val ticketSender: TicketSender?,
    private val ticketTimer: FetchTicketsUseCase?
) :
    AndroidViewModel(application) {

    val ticketLiveData = MutableLiveData<ChatState>()
    val participantsLiveData = MutableLiveData<Ticket>()
    val messageText = LiveState<Boolean>()
    val sendingState = LiveState<Boolean>()

    private var ticketMessages: List<ChatMessage> = ArrayList()
    private var participants: List<ChatParticipant> = ArrayList()
    private var draftMessage: String = ""

    fun startTimer() {
        // The active ticket id is set to this ticket's id here and cleared to null in stopTimer.
        SettingsStore.setActiveTicketId(ticketId)
    }

    fun stopTimer() {
        SettingsStore.setActiveTicketId(null)
    }

    /**
     * The list is built once before any flow emits, so observers of ticketLiveData get an empty
     * state straight away.
     */
    init {
        cancelTimer()
        observeMessages()
        observeTicketUpdates()
        observeMessageSource()
        observeTicketMessages()
        observeTicketSource()
        buildMessageList()
    }

    private fun cancelTimer() {
        ticketTimer?.cancel()
    }

    private fun observeTicketStatus() {
        viewModelScope.launch {
            ticketSender?.invoke(TicketSender.TicketParams(ticketId))
        }
    }

    private fun observeMessages() {
        viewModelScope.launch {
            participantSource?.invoke(ParticipantSource.ParticipantParams(ticketId))
        }
    }

    private fun observeMessageSource() {
        viewModelScope.launch {
            val messages = messageSender?.invoke(MessageSource.MessagesParams(ticketId))

            // Each emission replaces the whole message list, rebuilds the view state and launches
            // another ticketSender call.
            messages?.collect { messageCollect ->
                this@ChatTicketViewModel.ticketMessages = messageCollect
                this@ChatTicketViewModel.buildMessageList()
                this@ChatTicketViewModel.observeTicketStatus()
            }
        }
    }

    private fun observeTicketMessages() {
        viewModelScope.launch {
            val source = messageSyncSource?.invoke()

            // Participants arrive separately from messages, so the list is rebuilt here too; roles
            // are matched only against the latest participants received.
            source?.collect { participantsCollect ->
                this@ChatTicketViewModel.participants = participantsCollect
                this@ChatTicketViewModel.buildMessageList()
            }
        }
    }

    private fun observeTicketUpdates() {
        viewModelScope.launch {
            val tickets = ticketFetcher?.fetchTicket(FetchTicketUseCase.FetchTicketParams(ticketId))

            tickets?.collect { ticketCollect ->
                participantsLiveData.value = ticketCollect
            }
        }
    }

    private fun observeTicketSource() {
        viewModelScope.launch {
            val source = ticketStatusSource?.track(AnalyticsTracker.TrackTicketParams(ticketId))

            source?.collect { syncStarted ->
                sendingState.value = syncStarted
            }
        }
    }

    /**
     * Each call publishes a fresh ChatState rather than changing the previous one.
     */
    private fun buildMessageList() {
        val viewState = ChatState()

        viewState.items.addAll(mapMessages())

        ticketLiveData.value = viewState
    }

    private fun mapMessages(): List<ListItem> {
        val chatMessages = mutableListOf<ListItem>()

        ticketMessages.forEach {
            // A message counts as sent by a participant with role "MOBILE_SDK" only when its
            // sender is found in participants; an unknown sender falls through to the formatter
            // branch.
            if (participants.find { participant -> participant.id == it.senderId }?.role == "MOBILE_SDK") {
                // The mapper gets syncMessage as a callback, so an item mapped here can later send
                // a message text through ticketUpdater.
                messageMapper?.map(it, ::syncMessage)?.let { it1 ->
                    chatMessages.add(it1)
                }
            } else {
                messageFormatter?.format(it)?.let { it2 ->
                    chatMessages.add(it2)
                }
            }
        }

        // Compare each item with its neighbours to mark where a group of items starts and ends
        chatMessages.forEachIndexed { i, item ->
            val previous = chatMessages.getOrNull(i - 1)
            val next = chatMessages.getOrNull(i + 1)
            // The first item of a run of consecutive items sharing the same id gets isSelected
            // true, so isSelected marks where each group starts.
            if (item is ChatMessage2) {
                item.isSelected = previous == null || previous.id != item.id
            }
            if (item is ChatBubbleRecipientComponent) {
                item.isSelected = previous == null || previous.id != item.id
            }
            if (item is ChatMessage2) {
                // The last item of a run sharing the same id gets isOutgoing true; with ids A, A,
                // B the flags are (start, end) = (true, false), (false, true), (true, true).
                item.isOutgoing = next == null || next.id != item.id
            }
            if (item is ChatBubbleRecipientComponent) {
                item.isOutgoing = next == null || next.id != item.id
            }
        }

        return chatMessages
    }

    private fun syncMessage(message: String) {
        viewModelScope.launch {
            ticketUpdater?.invoke(TicketUpdater.SendMessageParams(message))
        }
    }

    fun sendMessage() {
        viewModelScope.launch {
            // This sends whatever draftMessage holds when the coroutine runs.
            ticketSource?.invoke(TicketSource.SendParams(ticketId, draftMessage))
        }
    }

    fun setDraftMessage(message: String) {
        draftMessage = message
        // This is false for an empty or whitespace-only draft.
        messageText.value = !message.isBlank()
    }
}
