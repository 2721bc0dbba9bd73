/*
 * Returns animated-visibility content for a separator row: a horizontal line, an uppercase label
 * from a string resource, and a second line, spaced 8 dp apart and centred vertically.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography

internal fun UppercaseLabelContent(modifier: Modifier): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two dividers share the width left over after the text equally, which keeps the label
        // centred between them.
        HorizontalDivider(Modifier.weight(1f))
        // The label uses the onSurface colour at 87% opacity in the app's overline style. Kotlin's
        // uppercase() does not depend on the device locale.
        Text(
            text = stringResource(2131886558).uppercase(),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f),
            style = LocalAppTypography.current.overline
        )
        HorizontalDivider(Modifier.weight(1f))
    }
}
