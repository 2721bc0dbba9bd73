package com.syvinor.shake.internal

import androidx.core.graphics.ColorUtils

/** A theme color faded for separators and icons: the color at 30% of its alpha. */
internal object ColorAlphaHelper {
    private const val FADED_ALPHA = 0.3f

    fun withAlpha(color: Int): Int =
        ColorUtils.setAlphaComponent(color, (android.graphics.Color.alpha(color) * FADED_ALPHA).toInt())
}
