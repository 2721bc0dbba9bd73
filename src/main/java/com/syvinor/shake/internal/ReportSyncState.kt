package com.syvinor.shake.internal

/**
 * Told by ReportManager each time an upload attempt ends.
 */
fun interface ReportSyncState {
    fun resetState()
}
