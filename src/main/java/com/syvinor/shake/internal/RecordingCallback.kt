package com.syvinor.shake.internal

/** Told the path of a finished screen recording, or null when there is none. */
fun interface RecordingCallback {
    fun onResult(str: String?)
}
