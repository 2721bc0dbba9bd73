/*
 * Turns a list of activity items into plain text and passes it to the log writer with a file built
 * from the given path. Null params give an empty path and an empty list. Any exception is logged
 * under the "Shake" tag instead of being thrown.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.util.Log
import java.io.File

internal class ActivityHistoryLogUseCase(
    private val context: Context,
    private val logWriter: LogWriter,
) : UseCase<ActivityHistoryLogUseCase.Params, Unit>() {
    data class Params(
        val filePath: String,
        val data: List<ItemInfo>
    )

    fun execute(params: Params?) {
        try {
            val filePath = params?.filePath ?: ""
            val itemsInfo = params?.data ?: arrayListOf()
            val log = buildLogText(itemsInfo)
            val file = File(filePath)

            logWriter.writeToFile(log, file)
        } catch (ex: Exception) {
            Log.d("Shake", "Failed to write activity history detail log", ex)
        }
    }

    /**
     * Each item adds its kind's locale string, a space and line break, its text, and a blank line.
     * An empty list returns an empty string.
     */
    private fun buildLogText(itemsInfo: List<ItemInfo>): String {
        var log = ""
        for (itemInfo in itemsInfo) {
            log += context
                .getStringForLocale(itemInfo.kind)
                .plus(" \n")
                .plus(itemInfo.text)
                .plus("\n\n")
        }

        return log
    }
}
