/*
 * Pairs an upload's success flag with an identifier string.
 */
package com.syvinor.shake.internal

data class ReportUploadResult(
    val isSuccessful: Boolean,
    val id: String,
)
