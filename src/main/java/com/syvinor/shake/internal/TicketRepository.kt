/*
 * The ticket and chat data contract. The observe methods expose stored tickets, messages and
 * participants as flows. The methods that return a Call give the caller a Retrofit request to
 * execute or enqueue. The suspend methods do the sync, send, read and clear work, and the server
 * calls among them take the token from the caller.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.chat.ChatNotification
import com.syvinor.shake.internal.domain.models.ChatMessage
import com.syvinor.shake.internal.domain.models.ChatParticipant
import com.syvinor.shake.internal.domain.models.RemoteUrl
import com.syvinor.shake.internal.domain.models.ShakeReport
import com.syvinor.shake.internal.domain.models.Ticket
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File

/** The user's tickets and their chats: kept in the SDK's database, synced with the server. */
interface TicketRepository {
    fun observeTickets(): Flow<Iterable<Ticket>>
    fun observeChatMessages(): Flow<List<ChatMessage>>
    fun observeChatMessages(ticketId: String): Flow<List<ChatMessage>>
    fun observeChatParticipants(): Flow<List<ChatParticipant>>
    fun observeTicket(ticketId: String): Flow<Ticket?>
    /**
     * The result is nullable, so callers must check it before executing the request.
     */
    fun sendReport(shakeReport: ShakeReport): Call<ResponseBody>?
    fun uploadFeedbackFile(file: File): Call<RemoteUrl>
    fun uploadCrashReport(crashFile: File): Call<ResponseBody>
    suspend fun fetchTickets(token: String, since: Long): List<ChatNotification>
    suspend fun resendMessage(token: String, messageId: String)
    suspend fun sendChatMessage(token: String, ticketId: String, body: String)
    suspend fun markTicketRead(token: String, ticketId: String)
    suspend fun syncTicketReads(token: String)
    suspend fun hasTickets(): Boolean
    suspend fun getTicket(ticketId: String): Ticket?
    suspend fun nextSince(): Long
    suspend fun clearTickets()
    suspend fun clearParticipants()
    suspend fun clearMessages()
    suspend fun getCurrentTicketId(): String?
}
