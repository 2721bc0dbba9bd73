/*
 * Makes vertical surface gradients that stay fully opaque to 68% of the height, then fade to alpha
 * 0.68 (subtle) or 0.85 (strong) at the bottom.
 */
package app.ui.extensions

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Brush

object GradientBrushes {
    /**
     * This lambda form fits DrawModifier's brush parameter.
     */
    val subtleGradient: ColorScheme.() -> Brush = { createSubtleGradient() }

    public fun ColorScheme.createSubtleGradient(): Brush {
        return Brush.verticalGradient(
            0.68f to surface,
            1.0f to surface.copy(alpha = 0.68f)
        )
    }

    public fun ColorScheme.createStrongGradient(): Brush {
        return Brush.verticalGradient(
            0.68f to surface,
            1.0f to surface.copy(alpha = 0.85f)
        )
    }
}
