package app.ui.extensions

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.content.LearningPath
import app.theme.ColorScale
import app.theme.ColorPalettes

object ThemeResolver {
    @JvmStatic
    @Composable
    fun LearningPath.resolveTheme(): ColorScale {
        // Falls back to a palette built from the current Material scheme when the path has no
        // colour theme.
        return colorPalette?.resolveColor() ?: ColorPalettes.create(MaterialTheme.colorScheme)
    }

    // Turns a packed pair of ints into the packed raw bits of the same values as floats.
    @JvmStatic
    public fun normalizeFloatBits(bits : Long): Long {
        // Each 32-bit half is converted to a float and its bit pattern is stored. For example, a
        // high half of 1 becomes 0x3F800000.
        val hi = (bits shr 32).toInt().toFloat().toRawBits().toLong() shl 32
        val lo = bits.toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFF
        return hi or lo
    }
}
