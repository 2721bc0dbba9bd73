/*
 * Parses a color string to an ARGB int, returning the fallback when parsing throws any exception.
 */
package org.jalmeza.android.data.extensions

import android.graphics.Color

import androidx.annotation.ColorInt

@ColorInt private const val FALLBACK_COLOR = -0x222223

@ColorInt
fun String?.toColorInt(@ColorInt fallback: Int = FALLBACK_COLOR): Int =
    try {
        Color.parseColor(this)
    } catch (e: Exception) {
        fallback
    }
