package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ShakeReport

internal data class ShakeInvocationData(
    var shakeReport: ShakeReport? = null,
    var screenshotPath: String? = null,
    var videoPath: String? = null,
    var isShowMessage: Boolean = false,
) {
    /**
     * Resets every field to its constructor default so one instance can be reused across
     * invocations.
     */
    /** The report of this invocation (the report screen's opener writes it under this name). */
    var report: ShakeReport?
        get() = shakeReport
        set(value) {
            shakeReport = value
        }

    fun clear() {
        shakeReport = null
        screenshotPath = null
        videoPath = null
        isShowMessage = false
    }
}
