package com.syvinor.shake.internal

import android.content.Context
import java.io.File

/** The SDK's private storage directory and the log file in it. */
object StorageDirProvider {
    private const val STORAGE_DIR = "shake_sdk"
    private const val LOG_FILE = "shake_logs.txt"

    @JvmStatic
    fun getStorageDir(context: Context): File = context.getDir(STORAGE_DIR, Context.MODE_PRIVATE)

    @JvmStatic
    fun getLogFile(context: Context): File = File(getStorageDir(context), LOG_FILE)
}
