package com.syvinor.shake.internal

import com.syvinor.shake.LogLevel
import java.io.File

/**
 * Keeps the SDK's own log lines in memory, oldest first, up to a fixed count.
 */
class LogWriter {
    private val lines = ArrayDeque<String>()

    @Synchronized
    fun appendLog(level: LogLevel, message: String) {
        if (lines.size == MAX_LINES) lines.removeFirst()
        lines.addLast("${System.currentTimeMillis()} ${level.name} $message")
    }

    /** Writes the given text as the whole content of the file (its folder is made if missing). */
    fun writeToFile(text: String, file: File) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }

    private companion object {
        const val MAX_LINES = 1000
    }
}
