/*
 * Provides two button styles that share one namespace name. The top-level `ActionButton` is a
 * selectable chip with a fixed minimum height and a two-state themed border.
 * `ActionButton.ToggleButton` turns `isChecked` into a spring-animated 0..1 `State<Float>` and
 * hands that State to a remembered `RotatedGradientDrawer`. The drawer paints a line over the icon
 * at draw time, so each animation frame redraws without rebuilding the drawer.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.theme.neutralPalette
import app.theme.primaryPalette

/**
 * Selection changes only colors. The container color comes from primary tone 100, and the border
 * switches from neutral 200 to primary 400; both widths are 2.dp, so the chip's size does not
 * shift when toggled.
 */
@Composable
fun ActionButton(
    selected: Boolean,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val shape = Theme.shapes.dp8
    // Only the selected container color is overridden, so every other chip color stays at the
    // `FilterChipDefaults` values.
    val buttonColors = FilterChipDefaults.filterChipColors(
        selectedContainerColor = MaterialTheme.colorScheme.primaryPalette.colorAt(100)
    )
    // The border is built with enabled = true so it keeps its enabled border colors.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = content,
        modifier = modifier.defaultMinSize(minHeight = 56.dp),
        enabled = true,
        shape = shape,
        colors = buttonColors,
        elevation = null,
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            borderColor = MaterialTheme.colorScheme.neutralPalette.colorAt(200),
            selectedBorderColor = MaterialTheme.colorScheme.primaryPalette.colorAt(400),
            borderWidth = 2.dp,
            selectedBorderWidth = 2.dp
        )
    )
}

internal object ActionButton {
    /**
     * An icon button that strikes its icon through while [isChecked] (as a visibility toggle):
     * the line grows over the icon as the check animates in, and shrinks as it animates out.
     */
    @JvmStatic
    @Composable
    fun ToggleButton(
        icon: ImageVector,
        modifier: Modifier = Modifier,
        inset: Float,
        text: String,
        isChecked: Boolean,
        color: Long = LocalContentColor.current.value.toLong(),
        onClick: () -> Unit,
    ) {
        val transition = updateTransition(isChecked, "Transition")
        // `progress` is kept as a `State` rather than its value, so the drawer reads the current
        // value in the draw phase; the State object stays the same while its value animates, so
        // the remember key below does not change on each frame.
        val progress = transition.animateFloat({ spring() }) { checked -> if (checked) 1.0f else 0.0f }

        // The stroke is 3.dp in pixels for the current density; for example, at density 2 it is
        // 6px, which makes `r` 3px.
        val strokeWidth = with(LocalDensity.current) { 3.dp.toPx() }
        // Half the stroke width is passed as the drawer's `gap`, which moves the line left of the
        // center by that amount.
        val r = strokeWidth / 2f
        // The drawer is remembered until one of its inputs changes.
        val drawer = remember(r, color, progress, strokeWidth) {
            // `color` holds the bit pattern of a `Color` packed value stored as a `Long`;
            // `toULong()` restores the same bits, so this yields the original color.
            RotatedGradientDrawer(Dp(inset), Color(color.toULong()), r, strokeWidth, progress)
        }

        // The drawer is itself a `(ContentDrawScope) -> Unit`, so it is passed directly as the
        // draw block; it draws the button content before its line.
        IconButton(
            onClick = onClick,
            modifier = modifier.drawWithContent(drawer),
        ) {
            // The icon is tinted with the same color as the strike line.
            Icon(icon, contentDescription = text, tint = Color(color.toULong()))
        }
    }
}
