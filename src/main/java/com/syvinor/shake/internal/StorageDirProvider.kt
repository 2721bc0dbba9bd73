/*
 * Every call returns the same private app directory, which Context.getDir creates when it is
 * missing.
 */
package com.syvinor.shake.internal

import android.content.Context
import java.io.File

/** The SDK's private storage directory. */
object StorageDirProvider {
    private const val STORAGE_DIR = "shake_sdk"

    @JvmStatic
    fun getStorageDir(context: Context): File = context.getDir(STORAGE_DIR, Context.MODE_PRIVATE)
}
