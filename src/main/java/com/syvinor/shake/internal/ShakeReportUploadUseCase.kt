/*
 * Turns the callback-based report upload into a suspend call. execute passes the report to
 * ReportManager.sendReport together with an UploadCallback holding the suspended continuation.
 * That callback resumes the coroutine with the ticket id on success or with an exception on
 * failure.
 */
package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ShakeReport
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class ShakeReportUploadUseCase(
    private val shakeReportManager: ReportManager,
) : UseCase2<String, ShakeReportUploadUseCase.Params>() {
    data class Params(val shakeReport: ShakeReport)

    class UploadCallback(private val continuation: Continuation<String>) :
        ReportUploadListener {
        override fun onSuccess(ticketId: String) {
            continuation.resume(ticketId)
        }

        override fun onFailure() {
            continuation.resumeWithException(Exception("Failed to send shake report"))
        }
    }

    /**
     * A null Params throws before any upload starts. Otherwise the coroutine stays suspended until
     * the listener calls back, and a second callback on the same continuation throws
     * IllegalStateException.
     */
    override suspend fun execute(parameters: Params?): String {
        if (parameters == null) {
            throw Exception("Params not provided")
        }

        return suspendCoroutine<String> { cont ->
            shakeReportManager.sendReport(parameters.shakeReport, UploadCallback(cont))
        }
    }
}
