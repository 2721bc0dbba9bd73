package com.syvinor.shake.internal

/** Told by CrashLogger of an uncaught exception before the app's previous handler gets it. */
interface CrashListener {
    fun uncaughtException(thread: Thread, throwable: Throwable)
}
