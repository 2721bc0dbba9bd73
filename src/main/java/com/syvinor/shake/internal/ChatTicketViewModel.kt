/*
 * Runs the chat screen for one ticket. Init launches coroutines in viewModelScope that collect
 * flows of messages, participants, the ticket and a boolean, keeping the latest values in private
 * fields or LiveData. Each new message or participant list rebuilds the whole item list through
 * buildMessageList. That rebuild maps each message by its sender's role and marks group edges by
 * comparing neighbouring tags. setDraftMessage stores the draft and sendMessage reads it; each
 * dependency is nullable, so a null one turns its step into a no-op.
 */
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
    private val messageSyncSource: ParticipantSource?,
    private val ticketStatusSource: AnalyticsTracker?,
    private val participantSource: ChatReadSyncer?,
    private val ticketSource: UserEventSyncer?,
    private val ticketUpdater: ChatRefreshSync?,
    private val ticketSender: ChatReadSyncer?,
    private val ticketTimer: FetchTicketsUseCase?
) :
    AndroidViewModel(application) {

    /**
     * Replaced with a fresh ChatState on every rebuild, never edited in place.
     */
    val ticketLiveData = MutableLiveData<ChatState>()
    val participantsLiveData = MutableLiveData<Ticket>()
    val messageText = MutableLiveData<Boolean>()
    val sendingState = MutableLiveData<Boolean>()

    /**
     * These start empty, so the buildMessageList call at the end of init posts an empty state
     * before any flow has emitted.
     */
    private var ticketMessages: List<ChatMessage> = ArrayList()
    private var participants: List<ChatParticipant> = ArrayList()
    private var draftMessage: String = ""

    /**
     * Writes a shared global, so callers must pair this with stopTimer or the ticket stays marked
     * as opened.
     */
    fun startTimer() {
        SettingsStore.openedChatId = ticketId
    }

    fun stopTimer() {
        SettingsStore.openedChatId = null
    }

    /**
     * Each launch returns at once, so buildMessageList runs synchronously here while the
     * collectors are still starting.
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
        ticketTimer?.start(null)
    }

    private fun observeTicketStatus() {
        viewModelScope.launch {
            ticketSender?.run(ChatReadSyncer.Params(ticketId))
        }
    }

    private fun observeMessages() {
        viewModelScope.launch {
            participantSource?.run(ChatReadSyncer.Params(ticketId))
        }
    }

    private fun observeMessageSource() {
        viewModelScope.launch {
            val messages = messageSender?.invoke(MessageSource.MessagesParams(ticketId))

            // Every emission replaces the whole list, rebuilds the items, then launches one more
            // ticketSender run.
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

            source?.collect { participantsCollect ->
                this@ChatTicketViewModel.participants = participantsCollect
                this@ChatTicketViewModel.buildMessageList()
            }
        }
    }

    private fun observeTicketUpdates() {
        viewModelScope.launch {
            val tickets = ticketFetcher?.fetchTicket(FetchTicketUseCase.Params(ticketId))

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

    private fun buildMessageList() {
        val viewState = ChatState()

        viewState.items.addAll(mapMessages())

        ticketLiveData.value = viewState
    }

    private fun mapMessages(): List<ListItem> {
        val chatMessages = mutableListOf<ListItem>()

        ticketMessages.forEach {
            // A sender with no matching participant gives a null role, so that message goes to
            // messageFormatter rather than messageMapper.
            if (participants.find { participant -> participant.id == it.senderId }?.role == "MOBILE_SDK") {
                // syncMessage is passed as a callback the mapped item can invoke with a string.
                messageMapper?.map(it, ::syncMessage)?.let { item ->
                    chatMessages.add(item)
                }
            } else {
                messageFormatter?.format(it)?.let { item ->
                    chatMessages.add(item)
                }
            }
        }

        // Compare each item with its neighbours to mark where a group of items starts and ends
        chatMessages.forEachIndexed { i, item ->
            val previous = chatMessages.getOrNull(i - 1)
            val next = chatMessages.getOrNull(i + 1)
            // For tags [A, A, B], setSelected gets true, false, true and setOutgoing gets false,
            // true, true; the start flag depends on the previous neighbour and the end flag on the
            // next one.
            if (item is ChatMessage2) {
                item.setSelected(previous == null || previous.tag != item.tag)
            }
            // Other item types are skipped, and ChatBubbleRecipientComponent gets the same start
            // and end rule through isRead and isHighlighted.
            if (item is ChatBubbleRecipientComponent) {
                item.isRead = previous == null || previous.tag != item.tag
            }
            if (item is ChatMessage2) {
                item.setOutgoing(next == null || next.tag != item.tag)
            }
            if (item is ChatBubbleRecipientComponent) {
                item.isHighlighted = next == null || next.tag != item.tag
            }
        }

        return chatMessages
    }

    /**
     * Launches a new coroutine on every call, so repeated calls can run concurrently.
     */
    private fun syncMessage(message: String) {
        viewModelScope.launch {
            ticketUpdater?.run(ChatRefreshSync.Params(message))
        }
    }

    /**
     * Uses whatever draftMessage holds when the coroutine body runs, and does not clear the draft
     * afterwards.
     */
    fun sendMessage() {
        viewModelScope.launch {
            ticketSource?.run(UserEventSyncer.Params(ticketId, draftMessage))
        }
    }

    fun setDraftMessage(message: String) {
        draftMessage = message
        // Whitespace-only text counts as blank, so it yields false.
        messageText.value = !message.isBlank()
    }
}
