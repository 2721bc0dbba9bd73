/*
 * Builds a three-column feature comparison: a label column, a free column and a premium column,
 * all driven by the same DescriptionIds list. LevelUpSection first runs the caller's heading
 * content and then lays out the row. The free and premium columns share one screen-dependent
 * width. Rows stay lined up across columns because every header, label and icon is fixed to
 * IconSize height. The separators take no height of their own, so they do not shift those rows.
 */
package app.paywall2

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.CloseCircle
import app.icons.FilledIcons
import app.theme.LocalAppTypography
import app.theme.accentPalette
import app.theme.neutralPalette
import app.theme.premiumPalette
import app.ui.extensions.scaledForScreenWidth

/**
 * Shared row height for every cell in every column; wrapContentHeight centres content inside it.
 */
val IconSize = 60.dp

/**
 * One feature row per entry in every column, in this order; index 0 is the only row the free
 * column marks as included.
 */
val DescriptionIds: List<Int> = listOf(
	2131886366,
	2131886843,
	2131886334,
	2131886118,
	2131886371,
)

// Thin separator line between the rows of the comparison table
@Composable
fun LevelUpWithPremiumSection(modifier: Modifier = Modifier)
{
	// At 0.03 alpha the line is barely visible against the surface.
	val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.03f)

	// Canvas has no height modifier, so its height is zero and the line sits on its top edge.
	Canvas(modifier.fillMaxWidth()) {
		// A 1dp width is converted to pixels so the line has the same thickness at any density.
		drawLine(color, Offset.Zero, Offset(size.width, 0f), strokeWidth = 1.dp.toPx())
	}
}

@Composable
fun LevelUpDescriptionSection(@StringRes titleId: Int, color: Color = MaterialTheme.colorScheme.onSurface)
{
	val screenWidth = LocalConfiguration.current.screenWidthDp
	val title = stringResource(titleId)

	// Comparisons are strict: for example, exactly 800dp gets headerMedium, and 600dp or less gets
	// headerSmall.
	val typo = when
	{
		screenWidth > 800 -> LocalAppTypography.current.headerLarge
		screenWidth > 600 -> LocalAppTypography.current.headerMedium
		else -> LocalAppTypography.current.headerSmall
	}

	// Bottom padding comes before the height, so each header occupies 64dp in every column and the
	// rows below start level.
	Text(
		text = title,
		modifier = Modifier.padding(bottom = 4.dp).height(IconSize).wrapContentHeight(),
		color = color,
		style = typo
	)
}

@Composable
fun LevelUpSection(modifier: Modifier, content: @Composable ColumnScope.() -> Unit = DefaultLevelUpContent)
{
	val colors = MaterialTheme.colorScheme

	Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
		content()

		// Width of the free and premium columns follows the screen width
		val columnWidth = LocalConfiguration.current.scaledForScreenWidth(600..1200, 84..128 step 4, y.C_2.i)

		Row(Modifier.fillMaxWidth()) {
			// The label column takes whatever width the two fixed-width columns leave.
			Column(Modifier.weight(1f).padding(vertical = 8.dp), verticalArrangement = Arrangement.Center) {
				LevelUpDescriptionSection(2131886143)
				// Unlike the premium column, this loop draws a separator above the first row as
				// well.
				for (id in DescriptionIds) {
					LevelUpWithPremiumSection()
					Text(
						text = stringResource(id),
						modifier = Modifier.height(IconSize).wrapContentHeight(),
						style = LocalAppTypography.current.body
					)
				}
			}

			// Free column: only the first feature is included
			Column(
				Modifier.offset(x = 6.dp)
					.width(columnWidth)
					.padding(vertical = 8.dp)
					.background(
						colors.neutralPalette().shade(800).copy(alpha = 0.06f),
						RoundedCornerShape(topStart = 20.dp, bottomStart = 20.dp)
					),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				LevelUpDescriptionSection(2131886332, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
				for (index in DescriptionIds.indices) {
					// Moves the line back by the 6dp the whole column is offset, so it lines up
					// with the label column's lines.
					LevelUpWithPremiumSection(Modifier.offset(x = (-6).dp))
					// With five ids, this gives one check followed by four close marks.
					if (index != 0) {
						CloseIcon()
					} else {
						CheckIcon()
					}
				}
			}

			// Premium column: every feature is included
			Column(
				Modifier.shadow(4.dp, RoundedCornerShape(20.dp))
					.drawWithCache {
						// The gradient brush is built once and reused until the size or the
						// colours read here change.
						val brush = Brush.verticalGradient(listOf(colors.primary, colors.secondary))
						onDrawBehind {
							// The fill sits behind the inner surface column, so the gradient shows
							// only around its edges and behind the header.
							drawRoundRect(brush, cornerRadius = CornerRadius(20.dp.toPx()))
						}
					}
					.padding(vertical = 8.dp),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				LevelUpDescriptionSection(2131886592, colors.premiumPalette().shade(950))
				// The 8dp horizontal inset leaves a gradient frame around the white card.
				Column(
					Modifier.padding(horizontal = 8.dp)
						.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
						.width(columnWidth),
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					for (index in DescriptionIds.indices) {
						if (index != 0) {
							LevelUpWithPremiumSection()
						}
						CheckIcon()
					}
				}
			}
		}
	}
}

@Composable
fun CloseIcon()
{
	// The height and centring match the check icon, so free-column rows align with the other
	// columns.
	Icon(
		FilledIcons.CloseCircle,
		null,
		Modifier.height(IconSize).wrapContentHeight(),
		MaterialTheme.colorScheme.neutralPalette().shade(900).copy(alpha = 0.3f)
	)
}

@Composable
fun CheckIcon()
{
	val palette = MaterialTheme.colorScheme.accentPalette()

	// The 28dp size is applied inside the 60dp row and centred there, and the 2dp padding leaves
	// the glyph 24dp inside its gradient circle.
	Icon(
		Icons.Filled.CheckCircle,
		null,
		Modifier.height(IconSize)
			.wrapContentHeight()
			.size(28.dp)
			.background(
				Brush.linearGradient(
					0f to palette.tone(500).copy(alpha = 0f),
					1f to palette.tone(500).copy(alpha = 0.5f)
				),
				CircleShape
			)
			.padding(2.dp)
			.drawBehind {
				// Receives the padded 24dp area, giving an 8dp-radius light disc behind the glyph.
				drawCircle(palette.tone(50), radius = size.minDimension / 3f)
			},
		palette.shade(300)
	)
}
