package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Written from its caller (BatteryPanel's BatteryIcons): the outlined battery vector, built on its
 * first use and kept here for later ones.
 */
object BatteryOutlinedIcon {
    var cached: ImageVector? = null
}
