/*
 * Builds and caches a 24 by 24 dp filled vector whose one path holds four subpaths, coloured
 * ColorSwatches.baseB.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Holds the vector after its first build; each later read returns it.
 */
private var _notificationsActive: ImageVector? = null
val FilledIcons.NotificationsActive: ImageVector
    get() = _notificationsActive ?: ImageVector.Builder(
        name = "NotificationsActive",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // The last subpath, a2,2,0,0,0,4,0 from (10,20), is a radius-2 half circle ending at
        // (14,20). The z then closes it into a half disc.
        addPath(
            pathData = addPathNodes("M7.58,4.08l-1.43,-1.43c-2.4,1.83,-4,4.65,-4.12,7.85h2c0.15,-2.65,1.51,-4.97,3.55,-6.42zM19.97,10.5h2c-0.15,-3.2,-1.73,-6,-4.12,-7.85l-1.42,1.43c2.02,1.45,3.39,3.77,3.54,6.42zM18,11c0,-3.07,-1.64,-5.64,-4.5,-6.32l0,-0.68c0,-0.83,-0.67,-1.5,-1.5,-1.5s-1.5,0.67,-1.5,1.5v0.68c-2.87,0.68,-4.5,3.24,-4.5,6.32v5l-2,2v1h16v-1l-2,-2v-5zM10,20a2,2,0,0,0,4,0z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _notificationsActive = it }
