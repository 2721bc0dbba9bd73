package app.theme

import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf

object Locals {
    /**
     * A single shared instance, provided by provideTheme and also returned when nothing is
     * provided.
     */
    val defaultShapes = Shapes()

    /**
     * The factory supplies defaultShapes when no provider is present higher up.
     */
    val LocalShapes = staticCompositionLocalOf { defaultShapes }
}
