/*
 * Keeps a Context privately; the class exposes no members that use it.
 */
package com.syvinor.shake.internal

import android.content.Context

internal class ContextHolder(private val context: Context) {
    companion object
}
