/*
 * Returns a column-scoped composable lambda that draws the text and then the drawable beneath it,
 * both at 60% onSurface opacity; the image is tinted and has no content description, so
 * accessibility services skip it.
 */
package app.paywall2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

fun CorporateReviewItem(text: String, @DrawableRes titleRes: Int): @Composable ColumnScope.() -> Unit = {
	Text(
		text = text,
		color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
	)
	Image(
		painterResource(titleRes),
		contentDescription = null,
		colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
	)
}
