package com.syvinor.shake.internal

import android.content.Context
import java.io.File

/** The SDK's cache folder (downloaded ticket images). */
internal class CacheStore(context: Context) {
    val directory: File = File(context.cacheDir, "shake").apply { mkdirs() }

    fun clear() {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
