package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.RemoteUrl
import com.syvinor.shake.internal.domain.models.ShakeReport
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File

/**
 * Upload calls the report manager makes: one per attached file, then the report itself.
 */
class ReportApi(private val api: ShakeApi) {
    fun uploadReportFile(file: File): Call<RemoteUrl> = api.uploadFile(NetworkUtils.createFilePart(file))

    /** A crash goes to crash reporting, as ChatTicketRepository.sendReport sends it; any other report is an issue. */
    fun saveReport(report: ShakeReport): Call<ResponseBody>? =
        if (report.isCrashReport) api.sendCrashReport(report) else api.sendIssueReport(report)
}
