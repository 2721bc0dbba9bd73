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
    fun clear() {
        shakeReport = null
        screenshotPath = null
        videoPath = null
        isShowMessage = false
    }
}
