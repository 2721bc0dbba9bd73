/*
 * Supplies a background brush by building the strong gradient from whichever color scheme it is
 * invoked with.
 */
package app.paywall2

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Brush
import app.ui.extensions.GradientBrushes.createStrongGradient

class GradientBackgroundLambda : (ColorScheme) -> Brush {
    override fun invoke(theme: ColorScheme): Brush {
        return theme.createStrongGradient()
    }
}
