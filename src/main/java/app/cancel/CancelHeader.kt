/*
 * Draws a centred header: a 100dp sad-sweat icon above a large, centred headline. Both sit in a
 * column whose modifier comes from the caller. The icon takes its tint from the theme's iconTint
 * colour.
 */
package app.cancel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.endstate2.EndstateDimens
import app.endstate2.maxContentWidth
import app.icons.IconsReceiver
import app.icons.KojiSadSweat
import app.theme.LocalBrilliantTypography
import app.theme.iconTint
import app.ui.icon.Icon

@Composable
fun SweatHeader(
	modifier: Modifier
) {
	// spacedBy with CenterVertically puts 24dp between icon and text and centres the pair as a
	// group when the column is taller than its content.
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Icon(
			imageVector = IconsReceiver.KojiSadSweat,
			modifier = Modifier.size(100.dp),
			tint = MaterialTheme.colorScheme.iconTint
		)
		// The text is inset 24dp on each side and capped at the EndstateDimens content width, the
		// same cap the reason rows use.
		Text(
			text = stringResource(R.string.RefundHeader),
			modifier = Modifier.padding(horizontal = 24.dp).maxContentWidth(EndstateDimens.contentWidth),
			textAlign = TextAlign.Center,
			style = LocalBrilliantTypography.current.headerLarge
		)
	}
}
