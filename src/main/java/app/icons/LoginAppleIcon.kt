/*
 * Builds, caches and returns a 21 by 26 dp filled vector with a single two-part path coloured
 * ColorSwatches.baseB.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Filled in on the first read of LoginApple and reused afterwards.
 */
private var _loginApple: ImageVector? = null
val FilledIcons.LoginApple: ImageVector
    get() = _loginApple ?: ImageVector.Builder(
        name = "LoginApple",
        defaultWidth = 21.0.dp,
        defaultHeight = 26.0.dp,
        viewportWidth = 21.0f,
        viewportHeight = 26.0f
    ).apply {
        // Coordinates after the first point are relative. After the first z the pen returns to the
        // start (17,13), so m-3.01,-8.94 begins the second subpath at (13.99,4.06).
        addPath(
            pathData = addPathNodes("M17,13a5.47,5.47,0,0,1,2.6,-4.59a5.6,5.6,0,0,0,-4.4,-2.38c-1.86,-0.2,-3.65,1.1,-4.6,1.1c-0.96,0,-2.42,-1.08,-3.98,-1.05a5.87,5.87,0,0,0,-4.94,3.01c-2.14,3.7,-0.55,9.13,1.5,12.13c1.02,1.47,2.22,3.1,3.78,3.04c1.54,-0.06,2.1,-0.97,3.96,-0.97c1.83,0,2.37,0.97,3.96,0.94c1.65,-0.03,2.68,-1.47,3.67,-2.95a12.1,12.1,0,0,0,1.68,-3.42a5.28,5.28,0,0,1,-3.24,-4.86zm-3.01,-8.94a5.38,5.38,0,0,0,1.23,-3.84a5.47,5.47,0,0,0,-4.55,3.56c-0.21,0.64,-0.3,1.31,-0.26,1.98a4.53,4.53,0,0,0,3.58,-1.7z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _loginApple = it }
