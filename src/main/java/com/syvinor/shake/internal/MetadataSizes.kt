package com.syvinor.shake.internal

/** Tells printable text from binary bodies. */
internal object MetadataSizes {
    /** Text when no character is a control character other than tab, newline or carriage return. */
    fun isText(body: String): Boolean =
        body.none { it.isISOControl() && it != '\n' && it != '\r' && it != '\t' }
}
