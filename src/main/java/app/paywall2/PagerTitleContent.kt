/*
 * Shows the title of the CreditsPage entry at the given page index as full-width centered text in
 * the largest header style; the index must lie within the entries.
 */
package app.paywall2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalTextStyles

@Composable
internal fun AnimatedContentScope.PagerTitleContent(page: Int) {
    Text(
        text = stringResource(CreditsPage.entries[page].titleRes),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = LocalTextStyles.current.header1XLarge
    )
}
