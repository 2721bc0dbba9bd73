/*
 * Compose building blocks for the paywall: a header followed by two content blocks whose
 * arrangement follows screen orientation, and a row pairing a tinted icon with a text label. Both
 * read the app typography from LocalAppTypography, so they must run inside a composition that
 * provides it.
 */
package app.paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import modifiers.RowStyle
import modifiers.styled
import responsive.isLandscape
import theme.LocalAppTypography
import theme.iconColorFilter

/** Centered header followed by two content blocks: side by side in landscape, stacked otherwise */
@Composable
fun SocialProofSection(labelCount: Int, modifier: Modifier) {
    // Both blocks are wrapped as ColumnScope lambdas so the same content can be placed either in a
    // Row of columns or directly in the outer Column.
    val benefits: @Composable ColumnScope.() -> Unit = { BenefitIconsItem(labelCount) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val landscape = isLandscape(LocalConfiguration.current)
        Text(
            text = stringResource(2131886800),
            textAlign = TextAlign.Center,
            style = if (isLandscape(LocalConfiguration.current)) {
                // Landscape uses the larger header style and portrait the extra-small one.
                LocalAppTypography.current.headerSmall
            } else {
                LocalAppTypography.current.headerXSmall
            }
        )
        val highlights: @Composable ColumnScope.() -> Unit = { BenefitList() }
        if (landscape) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Equal weights split the row in half; the highlights align to the end and the
                // benefits to the start, so both sit against the center gap.
                Column(Modifier.weight(1f), horizontalAlignment = Alignment.End) { highlights() }
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) { benefits() }
            }
        } else {
            // In portrait the order flips: benefits come first, then highlights, spaced 24dp apart
            // by the outer Column.
            benefits()
            highlights()
        }
    }
}

/** Tinted icon with a label to its right */
@Composable
fun IconLabel(icon: ImageVector, label: String) {
    Row(
        modifier = Modifier.styled(RowStyle),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = icon,
            contentDescription = null,
            colorFilter = iconColorFilter(MaterialTheme.colorScheme)
        )
        Text(
            text = label,
            style = LocalAppTypography.current.bodyMedium
        )
    }
}
