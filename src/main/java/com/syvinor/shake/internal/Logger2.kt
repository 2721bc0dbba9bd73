/*
 * Sends SDK log messages to two places. Every call appends to ShakeSdk.logWriter when one is set,
 * and info, warning and error calls also go to logcat under the tag "Shake". Debug messages reach
 * logcat only when isDebugLoggingEnabled is true, which it never is here, so they end up only in
 * the SDK log. The throwable variants join the message and the stack trace on separate lines, and
 * the short aliases at the bottom forward to these methods.
 */
package com.syvinor.shake.internal

import android.util.Log
import com.syvinor.shake.LogLevel

internal object Logger2 {

    @JvmStatic
    fun isDebugLoggingEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun logDebug(msg: String) {
        ShakeSdk.logWriter?.appendLog(LogLevel.DEBUG, msg)

        if (isDebugLoggingEnabled()) {
            Log.d(TAG, msg)
        }
    }

    @JvmStatic
    fun logDebugWithThrowable(msg: String, t: Throwable?) {
        // trimIndent strips the shared indentation and the blank first and last lines, so for msg
        // "failed" the entry is "failed", a newline, then the stack trace text.
        ShakeSdk.logWriter?.appendLog(LogLevel.DEBUG,
            """
     $msg
     ${Log.getStackTraceString(t)}
     """.trimIndent())

        if (isDebugLoggingEnabled()) {
            Log.d(TAG, msg, t)
        }
    }

    @JvmStatic
    fun logError(msg: String) {
        ShakeSdk.logWriter?.appendLog(LogLevel.ERROR, msg)

        Log.e(TAG, msg)
    }

    @JvmStatic
    fun logErrorWithThrowable(msg: String, t: Throwable?) {
        ShakeSdk.logWriter?.appendLog(LogLevel.ERROR,
            """
     $msg
     ${Log.getStackTraceString(t)}
     """.trimIndent())

        Log.e(TAG, msg, t)
    }

    @JvmStatic
    fun logInfo(msg: String) {
        ShakeSdk.logWriter?.appendLog(LogLevel.INFO, msg)

        Log.i(TAG, msg)
    }

    // Writes the error to the SDK log only, without logcat output
    @JvmStatic
    fun reportError(msg: String, t: Throwable?) {
        ShakeSdk.logWriter?.appendLog(LogLevel.ERROR,
            """
     $msg
     ${Log.getStackTraceString(t)}
     """.trimIndent())

    }

    @JvmStatic
    fun logWarning(msg: String) {
        ShakeSdk.logWriter?.appendLog(LogLevel.WARN, msg)

        Log.w(TAG, msg)
    }

    private const val TAG = "Shake"

    // Shorter names some of the SDK's classes use.
    @JvmStatic
    fun debug(msg: String) = logDebug(msg)

    @JvmStatic
    fun info(msg: String) = logInfo(msg)

    @JvmStatic
    fun log(msg: String) = logInfo(msg)

    /**
     * The one-argument log writes at info level, but this overload writes at error level.
     */
    @JvmStatic
    fun log(msg: String, t: Throwable?) = logErrorWithThrowable(msg, t)

    @JvmStatic
    fun warn(msg: String) = logWarning(msg)

    @JvmStatic
    fun warning(msg: String) = logWarning(msg)

    @JvmStatic
    fun error(msg: String, t: Throwable?) = logErrorWithThrowable(msg, t)
}
