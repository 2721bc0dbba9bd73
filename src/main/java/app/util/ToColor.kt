package app.util

import androidx.compose.ui.graphics.Color

/** The colour a hex string names ("#RRGGBB", "#AARRGGBB" or "0xAARRGGBB"); null if it names none. */
fun String.toColor(): Color? {
    val hex = removePrefix("#").removePrefix("0x").removePrefix("0X")
    val argb = hex.toLongOrNull(16) ?: return null
    return when (hex.length) {
        6 -> Color(0xFF000000 or argb)
        8 -> Color(argb)
        else -> null
    }
}
