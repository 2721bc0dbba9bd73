/*
 * Builds and caches a filled vector for the Bolt icon. It also exposes the same outline as a plain
 * Path, parsed once when the file loads.
 */
package app.icons

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp
import app.theme.ColorSwatches

/**
 * Holds the vector after the first read; later reads return that same instance.
 */
private var _bolt: ImageVector? = null
/**
 * Parsed from the same command string as the vector's path below. Editing one string without the
 * other makes the two shapes differ.
 */
val boltPath: Path = PathParser()
    .parsePathString("M 6.47,0.23 C 6.84,-0.25 7.61,0.08 7.51,0.69 L 6.61,6.36 H 10.49 C 11.23,6.36 11.65,7.21 11.19,7.79 L 4.91,15.77 C 4.54,16.25 3.77,15.92 3.87,15.31 L 4.77,9.64 H 0.89 C 0.15,9.64 -0.27,8.78 0.19,8.2 Z")
    .toPath()

/**
 * The viewport matches the default size, so one path unit draws as one dp: the 11.4 by 16 outline
 * maps to 11.4 by 16 dp.
 */
val FilledIcons.Bolt: ImageVector
    get() = _bolt ?: ImageVector.Builder(
        name = "Bolt",
        defaultWidth = 11.4.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 11.4f,
        viewportHeight = 16.0f
    ).apply {
        addPath(
            pathData = addPathNodes("M 6.47,0.23 C 6.84,-0.25 7.61,0.08 7.51,0.69 L 6.61,6.36 H 10.49 C 11.23,6.36 11.65,7.21 11.19,7.79 L 4.91,15.77 C 4.54,16.25 3.77,15.92 3.87,15.31 L 4.77,9.64 H 0.89 C 0.15,9.64 -0.27,8.78 0.19,8.2 Z"),
            fill = ColorSwatches.baseB
        )
    }.build().also { _bolt = it }
