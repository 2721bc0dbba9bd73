package com.syvinor.shake.report

/** Data the app adds to its reports (Shake.onPrepareData): the files to attach. */
fun interface ShakeReportData {
    fun attachedFiles(): List<ShakeFile>?
}
