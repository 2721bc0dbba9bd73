package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ShakeReport
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Stores one report as report.object (Java serialization) in its directory.
 */
class ReportStorage {
    fun saveReport(report: ShakeReport, reportDir: File): File {
        val file = File(reportDir, "report.object")
        ObjectOutputStream(file.outputStream()).use { it.writeObject(report) }
        return file
    }

    /** Null when the file is missing or doesn't hold a report. */
    fun loadReport(file: File): ShakeReport? =
        try {
            ObjectInputStream(file.inputStream()).use { it.readObject() as? ShakeReport }
        } catch (e: Exception) {
            null
        }
}
