/*
 * A single function object whose behaviour depends on kind. Kind 0 turns a ColorScheme into a
 * vertical gradient that goes from 85% surface opacity to fully opaque. Kind 1 returns Unit. Any
 * other value appends a fixed string to a SecretBuilder's builder.
 */
package app.paywall2

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Brush
import app.secrets.SecretBuilder

class PaywallLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // Background gradient that fades into the surface colour
                val colors = p1 as ColorScheme
                val surface = colors.surface
                Brush.verticalGradient(
                    0.0f to surface.copy(alpha = 0.85f),
                    1.0f to surface
                )
            }
            1 -> Unit
            else -> {
                val secret = p1 as SecretBuilder
                secret.builder.append("YOUR_SECRET_KEY")
                Unit
            }
        }
    }
}
