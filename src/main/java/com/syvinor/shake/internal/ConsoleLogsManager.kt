package com.syvinor.shake.internal

import com.syvinor.shake.internal.domain.models.ConsoleLogEvent

/**
 * Keeps console lines in memory and writes them to the database on flush, so a report reads them
 * in one batch.
 */
internal class ConsoleLogsManager(private val database: DbApi) {
    private val pending = ArrayList<ConsoleLogEvent>()

    @Synchronized
    fun add(message: String) {
        pending += ConsoleLogEvent().apply {
            this.message = message
            timestamp = DateUtils.now()
        }
    }

    @Synchronized
    fun flush() {
        if (pending.isEmpty()) return
        database.insertConsoleLogEvents(ArrayList(pending))
        pending.clear()
    }

    fun getConsoleLogs(): List<ConsoleLogEvent> = database.getConsoleLogEvents()
}
