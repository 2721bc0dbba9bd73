package com.syvinor.shake.internal

/** Debug line of the SDK's own log (Logger2). */
internal fun logDebug(msg: String) = Logger2.logDebug(msg)
