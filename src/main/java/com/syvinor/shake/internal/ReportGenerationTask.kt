package com.syvinor.shake.internal

internal class ReportGenerationTask(
    private val reportGenerator: ReportGenerator,
    private val invocationData: InvocationData,
) : UseCase2<Unit, Unit>() {

    /**
     * Builds a report with both boolean flags off and copies its paths and body into the shared
     * invocation data. Later steps read the report from there.
     */
    override suspend fun generateReport(param: Unit) {
        val reportData = reportGenerator.generateReport(false, false)
        invocationData.videoPath = reportData.videoPath
        invocationData.screenshotPath = reportData.screenshotPath
        invocationData.report = reportData.report
    }
}
