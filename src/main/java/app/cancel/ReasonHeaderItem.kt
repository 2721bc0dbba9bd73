/*
 * Renders the large, centred CancelReason heading above the reason rows, capped at the shared
 * content width.
 */
package app.cancel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.endstate2.EndstateDimens
import app.ui.extensions.maxContentWidth
import app.theme.TypographyDefaults.localTextStyles as LocalBrilliantTypography

@Composable
internal fun ReasonHeaderItem(scope: LazyItemScope) {
	// The two padding calls stack, 24dp on the sides and then 24dp below, which adds to the list's
	// 12dp item spacing before the first row.
	Text(
		text = stringResource(R.string.CancelReason),
		modifier = Modifier
			.padding(horizontal = 24.dp)
			.padding(bottom = 24.dp)
			.maxContentWidth(EndstateDimens.contentWidth),
		textAlign = TextAlign.Center,
		style = LocalBrilliantTypography.current.headerLarge
	)
}
