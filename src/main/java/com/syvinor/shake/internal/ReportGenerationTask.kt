/*
 * Collects a report through ReportCollector and copies its video path, screenshot path and report
 * into the ShakeInvocationData given to the constructor.
 */
package com.syvinor.shake.internal

internal class ReportGenerationTask(
    private val reportGenerator: ReportCollector,
    private val invocationData: ShakeInvocationData,
) : UseCase2<Unit, Unit>() {

    override suspend fun execute(param: Unit?) {
        val reportData = reportGenerator.collectReport(false, false)
        invocationData.videoPath = reportData.videoPath
        invocationData.screenshotPath = reportData.screenshotPath
        invocationData.shakeReport = reportData.shakeReport
    }
}
