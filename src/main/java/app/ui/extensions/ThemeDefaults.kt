/*
 * Supplies button colors for a surface-style button from the current MaterialTheme: a neutral
 * shade as the container and onSurface for the content. When the button is disabled, both the
 * container and the content are fully transparent.
 */
package app.ui.extensions

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.neutral

object ThemeDefaults {
    @JvmStatic
    @Composable
    fun createSurfaceDefaults(): ButtonColors {
        return ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.neutral.shade(100),
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Color.Transparent
        )
    }
}
