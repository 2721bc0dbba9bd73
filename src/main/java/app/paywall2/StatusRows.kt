/*
 * Builds the paywall's three status cards, each with an icon and a title and subtitle.
 * WeightedStatsRow measures the window and picks the layout. StatsRows builds the cards and passes
 * isEnabled to each StatusCard. StatusCard uses that flag to choose between a vertical card and a
 * horizontal row. withBlurDraw then draws the card's icon circle and connector line behind its
 * content. The circle diameters of 60dp and 36dp match the icon footprints of 14+32+14 and 8+20+8,
 * so each icon sits centred in its circle.
 */
package app.paywall2

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import subscription.Product
import app.icons.FilledIcons
import app.icons.LockStar
import app.icons.Megaphone
import app.icons.Rolodex
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.theme.neutral
import app.ui.layout.maxWidth as constrainedWidth
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Sets the text block for a card. In primary mode it is centred with 8dp between lines, otherwise
 * it is start-aligned with 4dp.
 */
@Composable
fun TitleSubtitle(title: String, subtitle: String, modifier: Modifier, isPrimary: Boolean = false) {
    val alignment = if (isPrimary) Alignment.CenterHorizontally else Alignment.Start
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(if (isPrimary) 8.dp else 4.dp),
        horizontalAlignment = alignment
    ) {
        Text(
            title,
            color = MaterialTheme.colorScheme.neutral.shade(900),
            textAlign = if (isPrimary) TextAlign.Center else null,
            style = LocalAppTypography.current.headerSmall
        )
        // minLines = 2 reserves two lines of height even when a subtitle fits on one.
        Text(
            subtitle,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = if (isPrimary) TextAlign.Center else null,
            minLines = 2,
            style = LocalAppTypography.current.bodyMedium.copy(lineBreak = LineBreak.Paragraph)
        )
    }
}

@Composable
fun StatusCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    modifier: Modifier,
    isLoading: Boolean = false,
    isPrimary: Boolean = false,
    isEnabled: Boolean
) {
    // Primary cards draw their circle in the primary colour, so the icon is tinted with surface to
    // stand out against it.
    val iconTint = if (isPrimary) {
        MaterialTheme.colorScheme.surface
    } else {
        MaterialTheme.colorScheme.neutral.shade(900)
    }
    // Enabled stacks the icon above the text, and the connector runs right from the circle.
    // Disabled puts the icon beside the text, and the connector runs down.
    if (isEnabled) {
        Column(
            modifier = modifier.withBlurDraw(60.dp, isPrimary, isLoading, true),
            verticalArrangement = Arrangement.spacedBy(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.padding(14.dp).size(32.dp),
                tint = iconTint
            )
            // The text is always centred here, even for non-primary cards, because the whole card
            // is centred.
            TitleSubtitle(title, subtitle, Modifier.constrainedWidth(280.dp), isPrimary = true)
        }
    } else {
        Row(
            modifier = modifier.withBlurDraw(36.dp, isPrimary, isLoading, false),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.padding(8.dp).size(20.dp),
                tint = iconTint
            )
            // The 32dp bottom padding makes the card taller, so the vertical connector line, drawn
            // to the card's full height, spans that gap.
            TitleSubtitle(
                title,
                subtitle,
                Modifier.constrainedWidth(280.dp).padding(top = 8.dp, bottom = 32.dp)
            )
        }
    }
}

/**
 * Emits three sibling cards into the caller's Row or Column. Each card receives the same modifier,
 * so a weight modifier gives every card an equal share.
 */
@Composable
fun StatsRows(count: Int, isEnabled: Boolean, @SuppressLint("ModifierParameter") modifier: Modifier = Modifier) {
    // Keyed on count only, so the date is computed from the clock once per count value. With count
    // 7 on a 3rd, it gives the 10th.
    val chargeDate = remember(count) {
        val formatter = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
        OffsetDateTime.now().plusDays(count.toLong()).format(formatter)
    }
    StatusCard(
        icon = FilledIcons.LockStar,
        title = stringResource(R.string.unlock_all_rows),
        subtitle = stringResource(R.string.get_exclusive_perks),
        modifier = modifier,
        isPrimary = true,
        isEnabled = isEnabled
    )
    // The quantity is count - 2, so a count of 7 gives 5.
    StatusCard(
        icon = FilledIcons.Megaphone,
        title = pluralStringResource(R.plurals.plus_x_more, count - 2, count - 2),
        subtitle = stringResource(R.string.everything_you_expect),
        modifier = modifier,
        isEnabled = isEnabled
    )
    // isLoading suppresses the connector line for the last card.
    StatusCard(
        icon = FilledIcons.Rolodex,
        title = pluralStringResource(R.plurals.plus_x_more, count, count),
        subtitle = stringResource(R.string.unlock_unlimited_rows_desc, chargeDate),
        modifier = modifier,
        isLoading = true,
        isEnabled = isEnabled
    )
}

@Composable
fun WeightedStatsRow(
    productList: Product.FreeTrial?,
    modifier: Modifier = Modifier
) {
    // A null product falls back to 7 trial days.
    val trialDays = productList?.trialDays ?: 7
    val windowWidth = LocalWindowInfo.current.containerSize.width
    val density = LocalDensity.current
    // Wide windows lay the cards out side by side, narrow ones stack them
    if (windowWidth > with(density) { 992.dp.roundToPx() }) {
        Row(modifier = modifier) {
            // Modifier.weight comes from RowScope, which is why it is built here and not inside
            // StatsRows.
            StatsRows(count = trialDays, isEnabled = true, modifier = Modifier.weight(1f))
        }
    } else {
        Column(modifier = modifier) {
            StatsRows(count = trialDays, isEnabled = false)
        }
    }
}

@Composable
fun Modifier.withBlurDraw(iconSize: Dp, isPrimary: Boolean, isLoading: Boolean, isEnabled: Boolean): Modifier {
    val colorScheme = MaterialTheme.colorScheme
    // Remembering the lambda keeps one draw block instance until a key changes, which includes the
    // colour scheme.
    val draw = remember(iconSize, isEnabled, isPrimary, colorScheme, isLoading) {
        val block: ContentDrawScope.() -> Unit = {
            val radius = iconSize.toPx() / 2f
            val center = if (isEnabled) Offset(size.width / 2f, radius) else Offset(radius, radius)
            if (!isLoading) {
                // Starting at the circle's centre, the line runs to the right edge for enabled
                // cards or to the bottom edge otherwise. It is drawn before the circle, so the
                // circle covers its start.
                val end = if (isEnabled) Offset(size.width, radius) else Offset(radius, size.height)
                drawLine(colorScheme.outlineVariant, center, end, strokeWidth = 2.dp.toPx())
            }
            drawCircle(if (isPrimary) colorScheme.primary else colorScheme.surfaceVariant, radius, center)
            drawContent()
        }
        block
    }
    return drawWithContent(draw)
}
