/*
 * Builds once, then caches, a 24 by 24 dp filled vector tinted with ColorSwatches.baseB.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Null until the first read of CheckBold; the getter then stores the built vector here.
 */
private var _checkBold: ImageVector? = null
val FilledIcons.CheckBold: ImageVector
    get() = _checkBold ?: ImageVector.Builder(
        name = "CheckBold",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // One closed polygon of seven points. With autoMirror false it keeps this orientation in
        // right-to-left layouts.
        addPath(
            pathData = addPathNodes("M9,20.42L2.79,14.21L5.62,11.38L9,14.77L18.88,4.88L21.71,7.71L9,20.42Z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _checkBold = it }
