package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.Ticket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The home screen's second source, registered by Shake.start with the report manager, the
 * network stats and the attachment store: the reports saved on the device and not sent yet, as
 * tickets that HomeViewModel hands to TicketMapper (pending items under the home actions).
 */
internal class HomeActionsRepository(
    private val reportManager: ReportManager,
    private val networkStatsStore: NetworkStatsStore,
    private val attachmentStore: ReportAttachmentStore,
) {
    operator fun invoke(): Flow<List<Ticket>> = flow {
        emit(reportManager.pendingReports.map { report ->
            Ticket().apply {
                title = report.customFields?.firstOrNull { it.key == "title" }?.value
                screenshot = report.localScreenshot
                timestamp = report.issueReportedTime
                timeFrame = networkStatsStore.timeCalculator.toTimeFrame(report.issueReportedTime).toString()
            }
        })
    }
}
