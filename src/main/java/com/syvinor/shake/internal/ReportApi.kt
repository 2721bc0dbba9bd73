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
    fun observeReportFile(file: File): Call<RemoteUrl> = api.uploadFile(NetworkUtils.createFilePart(file))

    fun saveReport(report: ShakeReport): Call<ResponseBody>? = api.sendIssueReport(report)
}
