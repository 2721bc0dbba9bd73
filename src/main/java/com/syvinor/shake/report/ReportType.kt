package com.syvinor.shake.report

/** Kind of a report as the server files it: user feedback (manual, silent) or a crash. */
enum class ReportType(val value: String) {
    MANUAL("manual"),
    AUTOMATIC("automatic"),
    FATAL("fatal"),
    NON_FATAL("non_fatal");

    companion object {
        @JvmStatic
        fun isFeedbackReport(value: String): Boolean = value == MANUAL.value || value == AUTOMATIC.value

        @JvmStatic
        fun isCrashReport(value: String): Boolean = value == FATAL.value || value == NON_FATAL.value
    }
}
