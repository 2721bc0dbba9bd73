package com.syvinor.shake.internal

import java.io.File

/** The SDK's log file in its storage directory, fed by the LogWriter that Shake.start makes. */
internal class LogFileManager(
    private val storageDir: File,
    private val logWriter: LogWriter,
)
