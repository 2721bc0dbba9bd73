package app.paywall2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.ui.extensions.isSmallScreen

// Default heading shown above the comparison table
val DefaultLevelUpContent: @Composable ColumnScope.() -> Unit = {
	Text(
		text = stringResource(2131886543),
		textAlign = TextAlign.Center,
		style = if (LocalConfiguration.current.isSmallScreen) LocalAppTypography.current.headerXLarge else LocalAppTypography.current.header2XLarge
	)
	Text(
		text = stringResource(2131886845),
		modifier = Modifier.padding(top = 8.dp, bottom = 56.dp),
		textAlign = TextAlign.Center
	)
}
