package app.ui

import android.content.res.Resources
import androidx.compose.ui.unit.Dp

/**
 * Dp to pixel conversion at the display's density.
 */
object DensityScope {
    fun toPx(dp: Dp): Float = dp.value * Resources.getSystem().displayMetrics.density
}
