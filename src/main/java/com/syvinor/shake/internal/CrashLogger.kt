package com.syvinor.shake.internal

/**
 * The default uncaught-exception handler that ErrorReporter installs: the crash goes to the crash
 * listener (ErrorReporter, which saves the fatal report), then on to the handler that was there
 * before, so the app still ends as it would without the SDK.
 */
internal class CrashLogger : Thread.UncaughtExceptionHandler {
    private var crashListener: CrashListener? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    fun setCrashListener(listener: CrashListener?) {
        crashListener = listener
    }

    fun setDefaultHandler(handler: Thread.UncaughtExceptionHandler?) {
        // Installing twice would make this its own previous handler; the earlier one is kept then.
        if (handler !== this) defaultHandler = handler
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            crashListener?.uncaughtException(thread, throwable)
        } finally {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
