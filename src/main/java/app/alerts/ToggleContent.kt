/*
 * Draws a switch whose checked value may still be loading.
 */
package app.alerts

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.loadingPlaceholder
import app.ui.extensions.ColorSchemes.buildColorScheme as switchColors

@Composable
fun ToggleContent(
    checked: Boolean?,
    onCheckedChange:(Boolean) -> Unit,
) {
    // A null value is the loading case. The switch then shows unchecked and disabled, under a
    // loading placeholder.
    val isChecked = checked == true
    val isLoading = checked == null
    // Remembered so the 6 dp vertical placeholder padding is created once, not on every
    // recomposition.
    val placeholderPadding = remember { PaddingValues(vertical = 6.dp) }
    Switch(
        checked = isChecked,
        onCheckedChange = onCheckedChange,
        modifier = Modifier.loadingPlaceholder(isLoading, CircleShape, placeholderPadding),
        enabled = checked != null,
        colors = switchColors(),
    )
}
