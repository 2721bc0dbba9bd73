package app.theme

import androidx.compose.runtime.Composable
import app.composition.ColorsLocal
import app.composition.Theme

/**
 * Shapes reads the current composition local, so it can only be read inside a composable and
 * follows whichever theme is provided nearest up the tree.
 */
object ShapeProvider {
    val Shapes: Theme
        @Composable
        get() = ColorsLocal.LocalTheme.current
}
