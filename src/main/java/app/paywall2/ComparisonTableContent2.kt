/*
 * Draws the comparison page title as centered IridescentTitleText built from two string resources,
 * the second being the premium plan name, with a 56dp gap below.
 */
package app.paywall2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.theme.TypographyDefaults.localTextStyles as LocalTextStyles
import app.endstate2.IridescentTitleText

@Composable
internal fun ColumnScope.ComparisonTableContent2() {
    // Copying the theme's small header style keeps its other settings and changes only the
    // alignment to center.
    IridescentTitleText(
        stringResource(2131886851),
        stringResource(R.string.subscription_plan_premium),
        LocalTextStyles.current.headerSmall.copy(textAlign = TextAlign.Center),
        Modifier.padding(bottom = 56.dp),
        3,
        false
    )
}
