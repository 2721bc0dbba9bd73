/*
 * Turns a chat message into a user-reported ShakeReport, uploads it, refreshes tickets, and
 * confirms the new ticket is in the repository before returning its id. The report passed in
 * Params is changed in place: its custom fields are replaced by one title field, and "chat" is
 * added to its tags.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.CustomField
import com.syvinor.shake.internal.domain.models.ShakeReport

internal class SendReportAndFetchTicket(
    private val ticketRepository: TicketRepository,
    private val sendShakeReportUseCase: ShakeReportUploadUseCase,
    private val fetchTicketsUseCase: ChatNotificationSyncer
) : UseCase2<String, SendReportAndFetchTicket.Params>() {

    data class Params(val shakeReport: ShakeReport, val message: String)

    override suspend fun execute(params: Params?): String {
        /**
         * A null Params fails at once, before any upload.
         */
        params ?: throw Exception("Params not provided")

        val report = params.shakeReport
        val customField = CustomField("title", "Title", params.message)

        report.userReported = true
        report.customFields = listOf(customField)
        report.chatMessage = params.message
        report.tags.add("chat")

        // Sending the ShakeReport and saving the response ticket id
        val ticketId = sendShakeReportUseCase.execute(ShakeReportUploadUseCase.Params(report))

        // Forced a fetch of tickets
        fetchTicketsUseCase.syncTickets()

        // After refreshing the tickets, fetch the used ticket
        ticketRepository.getTicket(ticketId)
            ?: throw Exception("Ticket not fetched")

        return ticketId
    }
}
