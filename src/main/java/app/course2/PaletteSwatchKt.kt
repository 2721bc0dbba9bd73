/*
 * Draws a level button card: an uppercased level label above an optional title, on a rounded
 * depth-clickable surface. Selection swaps in a diagonal gradient fill and border from the
 * selected palettes plus an inner elevated background. isDisabled picks between the caller's
 * palette and gray for border, content and label colors, while isEnabled only gates the click.
 */
package app.course2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.modifiers.depthClickable
import app.theme.ColorScale
import app.theme.LocalAppShapes
import app.theme.grayPalette
import app.theme.localTextStyles
import app.theme.selectedEndPalette
import app.theme.selectedStartPalette
import org.jalmeza.android.R

@Composable
internal fun PaletteButton(
    title: String?,
    levelNumber: Int,
    isSelected: Boolean,
    isDisabled: Boolean,
    palette: ColorScale,
    modifier: Modifier,
    isEnabled: Boolean,
    onClick: ClickAction,
) {
    val gap = 4.dp
    // Adds the 4dp gap to the ambient tonal elevation so this surface is tinted as if raised above
    // its parent.
    val tonalElevation = LocalAbsoluteTonalElevation.current + gap
    // When isDisabled is true the caller's palette is used, otherwise gray; its shade 400 feeds
    // the border and the unselected content color.
    val buttonPalette = if (isDisabled) palette else grayPalette(MaterialTheme.colorScheme)
    val selectedBrush: Brush? = if (isSelected) {
        val colors = MaterialTheme.colorScheme
        Brush.linearGradient(
            0f to selectedStartPalette(colors).colorAt(300),
            1f to selectedEndPalette(colors).colorAt(400),
        )
    } else {
        null
    }
    // Min height reuses the 72 header height, and the bottom padding equal to gap sits outside the
    // depthClickable layer. The click stays attached but only calls onClick while isEnabled is
    // true.
    val clickableModifier = modifier
        .defaultMinSize(minHeight = BoardDimens.headerHeight.dp)
        .padding(bottom = gap)
        .depthClickable(
            selectedBrush ?: SolidColor(MaterialTheme.colorScheme.surfaceColorAtElevation(tonalElevation)),
            if (isSelected) Color.White else buttonPalette.colorAt(400),
            gap,
            BorderStroke(2.dp, selectedBrush ?: SolidColor(buttonPalette.colorAt(400))),
            LocalAppShapes.current.large,
            onClick = { if (isEnabled) onClick() },
        )
    // Only the selected state adds a background of the elevated surface color after the
    // gradient-drawn depthClickable, in the same large shape.
    val surfaceModifier = if (isSelected) {
        clickableModifier.background(
            MaterialTheme.colorScheme.surfaceColorAtElevation(tonalElevation),
            LocalAppShapes.current.large,
        )
    } else {
        clickableModifier
    }
    Column(
        modifier = surfaceModifier.padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(gap, Alignment.CenterVertically),
    ) {
        val textLevelAndTitleFormat = if (isSelected) R.string.level_info_widget_selected_level_abbreviated_ank else R.string.level_info_widget_level_abbreviated_anl
        // uppercase() is locale-independent, so e.g. the format for level 3 is uppercased the same
        // way in every device locale.
        val uppercaseAndFormatted = stringResource(textLevelAndTitleFormat, levelNumber).uppercase()
        val tintColor = if (isDisabled && !isSelected) palette.colorAt(700) else grayPalette(MaterialTheme.colorScheme).colorAt(700)
        Text(text = uppercaseAndFormatted, style = localTextStyles.current.overlineAlias, color = tintColor)
        // Without a title only the level line is shown, centered by the column.
        if (title != null) {
            Text(text = title, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, style = localTextStyles.current.bodyMedium)
        }
    }
}
