package app.icons

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.unit.dp

/**
 * Written from its caller (CourseCard, beside desktop-only courses): a monitor on a stand, in a
 * 24-unit viewport; Icon tints it.
 */
private var _desktop: ImageVector? = null

val FilledIcons.Desktop: ImageVector
    get() = _desktop ?: ImageVector.Builder(
        name = "Desktop",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        addPath(
            pathData = addPathNodes("M 3,3 H 21 C 22.1,3 23,3.9 23,5 V 15 C 23,16.1 22.1,17 21,17 H 14 V 19 H 17 V 21 H 7 V 19 H 10 V 17 H 3 C 1.9,17 1,16.1 1,15 V 5 C 1,3.9 1.9,3 3,3 Z M 3,5 V 15 H 21 V 5 Z"),
            fill = SolidColor(Color.Black)
        )
    }.build().also { _desktop = it }
