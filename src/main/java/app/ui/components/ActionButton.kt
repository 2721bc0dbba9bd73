package app.ui.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.theme.neutralPalette
import app.theme.primaryPalette

/**
 * A FilterChip used as a selectable button, with a 56dp minimum height and a 2dp border.
 */
@Composable
fun ActionButton(
    selected: Boolean,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val shape = Theme.shapes.dp8Shape
    val buttonColors = FilterChipDefaults.filterChipColors(
        selectedContainerColor = MaterialTheme.colorScheme.primaryPalette.tone(100)
    )
    // The chip is disabled, so it never handles clicks itself and onClick is never invoked by it.
    // The border is built with enabled = true so it keeps its enabled border colors.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = content,
        modifier = modifier.defaultMinSize(minHeight = 56.dp),
        enabled = false,
        shape = shape,
        colors = buttonColors,
        elevation = null,
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = MaterialTheme.colorScheme.neutralPalette.tone(200),
            selectedBorderColor = MaterialTheme.colorScheme.primaryPalette.tone(400),
            borderWidth = 2.dp,
            selectedBorderWidth = 2.dp
        )
    )
}
