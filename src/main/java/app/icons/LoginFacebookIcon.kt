/*
 * Builds on first access, then caches, a 24 by 24 dp filled vector for LoginFacebook, coloured
 * ColorSwatches.baseB.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Cache for the built vector; the getter's elvis builds a new one only while this is null.
 */
private var _loginFacebook: ImageVector? = null
/**
 * autoMirror false keeps the shape unflipped in right-to-left layouts. The path spans x 2 to 22
 * inside the 24-unit viewport.
 */
val FilledIcons.LoginFacebook: ImageVector
    get() = _loginFacebook ?: ImageVector.Builder(
        name = "LoginFacebook",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    ).apply {
        // Facebook "f" icon
        addPath(
            pathData = addPathNodes("M12 2.04C6.5 2.04 2 6.53 2 12.06C2 17.06 5.66 21.21 10.44 21.96V14.96H7.9V12.06H10.44V9.85C10.44 7.34 11.93 5.96 14.22 5.96C15.31 5.96 16.45 6.15 16.45 6.15V8.62H15.19C13.95 8.62 13.56 9.39 13.56 10.18V12.06H16.34L15.89 14.96H13.56V21.96A10 10 0 0 0 22 12.06C22 6.53 17.5 2.04 12 2.04Z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _loginFacebook = it }
