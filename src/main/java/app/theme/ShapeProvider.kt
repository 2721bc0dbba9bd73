/*
 * Exposes the shapes supplied through LocalAppShapes to composable code.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.material3.Shapes

object ShapeProvider {
    val Shapes: Shapes
        @Composable
        get() = LocalAppShapes.current
}
