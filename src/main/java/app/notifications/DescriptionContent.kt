/*
 * Lays out two centered caption texts side by side, 4 dp apart and aligned to a shared bottom
 * edge. Each caption is exactly sidePadding wide. Both use the extra-small body style and shade
 * 700 of the neutral palette, so only their string resource differs.
 */
package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.R as Res
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.theme.neutral as palette

@Composable
internal fun DescriptionContent(sidePadding: Dp) = Row(
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Bottom,
) {
    // Setting each text's width to sidePadding lines these captions up over the two checkboxes in
    // SettingsRowContent when both get the same sidePadding, since that row uses the same widths
    // and 4 dp spacing.
    Text(
        stringResource(Res.string.settings_description_1),
        modifier = Modifier.width(sidePadding),
        color = MaterialTheme.colorScheme.palette.shade(700),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.bodyXSmall,
    )
    Text(
        stringResource(Res.string.settings_description_2),
        modifier = Modifier.width(sidePadding),
        color = MaterialTheme.colorScheme.palette.shade(700),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.bodyXSmall,
    )
}
