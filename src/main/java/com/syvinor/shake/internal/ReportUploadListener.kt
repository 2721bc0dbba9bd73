package com.syvinor.shake.internal

/**
 * Result of one report upload.
 */
interface ReportUploadListener {
    fun onSuccess(ticketId: String)

    fun onFailure()
}
