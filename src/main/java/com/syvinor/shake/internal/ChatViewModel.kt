/*
 * Backs a chat screen by holding the user's pending message and exposing LiveData and MutableState
 * values for the UI to observe. On creation it starts collecting the user flow and the typing flow
 * in viewModelScope, then publishes an empty message list. sendMessage records the text,
 * republishes the list and sends the report with that message in a coroutine. It then posts either
 * the returned ticket or a login-required flag.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvinor.shake.R
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ChatViewModel(
    application: Application,
    private val shakeReport: ShakeReport,
    private val chatMessageSender: SendReportAndFetchTicket?,
    private val sessionProvider: AnalyticsTracker?,
    private val userRepository: ObserveUserUseCase?,
) : AndroidViewModel(application) {

    /**
     * Holds only the latest unsent text, because each send replaces it.
     */
    private var currentMessage: String? = null
    private var user: User? = null

    /**
     * List of all messages.
     */
    val messages = MutableLiveData<ChatState>()

    /**
     * Latest typing state.
     */
    val typingState = MutableState<Boolean>()

    /**
     * Result returned after the last message was sent.
     */
    val sentMessage = MutableState<String>()

    /**
     * True when user needs to be logged in.
     */
    val loginRequired = MutableState<Boolean>()

    /**
     * Runs once per instance, and each collector lives until the view model is cleared.
     */
    init {
        observeUser()
        observeTypingState()
        updateMessages()
    }

    private fun observeUser() {
        viewModelScope.launch {
            val loggedInUser = userRepository?.invoke()
            loggedInUser?.collect { loggedInUser ->
                setUser(loggedInUser)
            }
        }
    }

    private fun observeTypingState() {
        viewModelScope.launch {
            val isTyping = sessionProvider?.execute()
            isTyping?.collect { isTyping ->
                typingState.value = isTyping
            }
        }
    }

    private fun setLoginRequired() {
        loginRequired.value = true
    }

    /**
     * Rebuilds the list from scratch. With currentMessage "hi" it holds one entry with text "hi"
     * and the sending string resource; with no message it is empty.
     */
    private fun updateMessages() {
        val chatState = ChatState()
        currentMessage?.let {
            chatState.items.add(ChatMessage2(text = it, count = R.string.shake_sdk_new_chat_sending))
        }

        messages.value = chatState
    }

    fun setUser(user: User) {
        this.user = user
    }

    fun sendMessage(message: String) {
        // Check if Shake user has been set up
        if (user?.userId.isNullOrEmpty()) setLoginRequired()
        currentMessage = message
        updateMessages()

        viewModelScope.launch {
            try {
                // With no sender nothing is posted, so the message stays in its sending state.
                val se = chatMessageSender ?: return@launch
                val ticket = se.execute(SendReportAndFetchTicket.Params(shakeReport, message))
                withContext(Dispatchers.Main) {
                    // Pass the result to the UI.
                    sentMessage.value = ticket
                }
            } catch (exception: Exception) {
                // Any failure from the send reaches the UI as a login requirement.
                withContext(Dispatchers.Main) {
                    setLoginRequired()
                }
            }
        }
    }

}
