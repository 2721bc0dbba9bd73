/*
 * Builds the countdown card shown for a cancellation step. `eventItem` inset-pads and sizes one
 * modifier, then hands it to `daysLeftBadge` when the item's countdown reports a trial and to
 * `titleRow` otherwise. `daysLeftBadge` turns the countdown's end time into whole days left, which
 * picks both the plural header and one of three descriptions. `titleRow` places a static title
 * above a comparison table centred in the remaining height. The calendar icon is a vector built
 * once on first use and reused by every later composition.
 */
package app.cancel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.endstate2.AnimationSpecs
import app.endstate2.EndstateDimens
import app.endstate2.IridescentTitleText
import app.paywall2.ReviewScreens
import app.theme.ButtonColors
import app.theme.ColorSwatches
import app.theme.TypographyDefaults.localTextStyles
import textresources.annotatedStringResource
import java.time.Duration
import java.time.OffsetDateTime

@Composable
fun titleRow(modifier: Modifier) {
    Column(
        modifier = modifier,
    ) {
        // `animate = false` renders the title once, with no entrance animation.
        IridescentTitleText(
            stringResource(R.string.screen_subs_cancel_title),
            stringResource(R.string.screen_subs_cancel_header_subtitle),
            localTextStyles.current.displayXLarge.copy(textAlign = TextAlign.Center),
            modifier = Modifier.fillMaxWidth(),
            animate = false,
        )
        // This spacer and the one below share the leftover height equally, so the table sits
        // midway between the title and the bottom edge.
        Spacer(Modifier.weight(1f))
        // The 36 dp vertical padding keeps a fixed gap between the table and the flexible spacers,
        // even when no height is left over.
        ReviewScreens.comparisonTable(Modifier.padding(vertical = 36.dp), `data` = tableItems)
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun daysLeftBadge(countdown: SubscriptionInfo.Countdown, modifier: Modifier) {
    // A missing badge counts as zero savings, and that zero can still be shown by the first
    // description branch below.
    val savings = countdown.badge()?.count ?: 0
    // Keyed on `countdown`, so the clock is read only when a new countdown arrives. The day count
    // does not tick down while the same countdown stays on screen.
    val daysLeft = remember(countdown) {
        countdown.endsAt()?.let {
            // `toDays` drops the partial day, so 2 days 23 hours gives 2. An end time already in
            // the past gives a negative value that is clamped to 0, and a null end time also
            // yields 0.
            Duration.between(OffsetDateTime.now(), it).toDays().coerceAtLeast(0).toInt()
        } ?: 0
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The null content description marks the icon as decorative. The 140 dp size matches the
        // vector's default size, so it draws at one viewport unit per dp.
        Icon(
            kojiCalendar,
            null,
            modifier = Modifier.size(140.dp),
            tint = ButtonColors.iconTint(MaterialTheme.colorScheme),
        )
        // `daysLeft` is passed twice: once to pick the plural form and once as the format argument
        // shown in the text.
        Text(
            pluralStringResource(R.plurals.screen_subs_cancel_item_subscription_remaining_title, daysLeft, daysLeft),
            textAlign = TextAlign.Center,
            style = localTextStyles.current.headerLarge,
        )
        Text(
            when {
                // This check comes first, so in the last two days, or when no end time exists, the
                // savings text is used even if `savings` is 0. For example, daysLeft 1 with
                // savings 0 still lands here, while daysLeft 5 with savings 3 falls to the next
                // branch.
                daysLeft <= 2 -> annotatedStringResource(R.string.screen_subs_cancel_item_subscription_savings_description, arrayOf<Any>(savings), null)
                // This branch is reached only with more than two days left. Otherwise a zero
                // savings count drops to the payment description.
                savings > 0 -> annotatedStringResource(R.string.screen_subs_cancel_item_subscription_expiring_description, arrayOf<Any>(savings), null)
                else -> annotatedStringResource(R.string.screen_subs_cancel_item_payment_description, null)
            },
            textAlign = TextAlign.Center,
            style = localTextStyles.current.bodyMedium.copy(lineBreak = LineBreak.Paragraph),
        )
    }
}

@Composable
fun eventItem(item: CancellationStep.Item, modifier: Modifier) {
    val countdown = item.countdown
    Box(modifier) {
        // Padding is applied first, so the decoration and the content both sit inside a 24 dp
        // inset. The padded modifier goes to `AnimationSpecs.decorate` together with
        // `countdownContentHeight`, and the chain continues on the result before filling the
        // remaining size.
        Modifier.padding(24.dp)
            .let { AnimationSpecs.decorate(it, EndstateDimens.countdownContentHeight) }
            .fillMaxSize()
            .apply {
                // Inside `apply`, `this` is the finished modifier chain, so whichever branch runs
                // receives the padding, the decoration and `fillMaxSize` together.
                when {
                    countdown.isTrial() -> daysLeftBadge(countdown, this)
                    else -> titleRow(this)
                }
            }
    }
}

/**
 * The lazy delegate builds the vector on first read and returns the same instance afterwards, so
 * the path data is parsed only once.
 */
private val kojiCalendar by lazy {
    // The viewport of 140 by 140 units equals the 140 dp default size, so coordinates below read
    // directly as dp at default size.
    val imageVector = ImageVector.Builder(
        name = "KojiCalendar",
        defaultWidth = 140.0.dp,
        defaultHeight = 140.0.dp,
        viewportWidth = 140f,
        viewportHeight = 140f,
    ).apply {
        // Paths are painted in order, later over earlier. This path and the next two draw three
        // rounded tabs spanning y 18.22 to 46.11. The page and header drawn afterwards cover
        // everything below y 28.94, so only the tab tops stay visible.
        path(fill = ColorSwatches.baseB, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(113.14f, 41.82f)
            verticalLineTo(27.87f)
            curveTo(113.14f, 24.91f, 115.54f, 22.51f, 118.5f, 22.51f)
            curveTo(121.46f, 22.51f, 123.87f, 24.91f, 123.87f, 27.87f)
            verticalLineTo(41.82f)
            horizontalLineTo(113.14f)
            close()
            moveTo(118.5f, 18.22f)
            curveTo(123.83f, 18.22f, 128.16f, 22.54f, 128.16f, 27.87f)
            verticalLineTo(46.11f)
            horizontalLineTo(108.85f)
            verticalLineTo(27.87f)
            curveTo(108.85f, 22.54f, 113.17f, 18.22f, 118.5f, 18.22f)
            close()
        }
        path(fill = ColorSwatches.baseB, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(93.84f, 41.82f)
            verticalLineTo(26.8f)
            curveTo(93.84f, 24.43f, 95.76f, 22.51f, 98.13f, 22.51f)
            curveTo(100.5f, 22.51f, 102.42f, 24.43f, 102.42f, 26.8f)
            verticalLineTo(41.82f)
            horizontalLineTo(93.84f)
            close()
            moveTo(98.13f, 18.22f)
            curveTo(102.87f, 18.22f, 106.71f, 22.06f, 106.71f, 26.8f)
            verticalLineTo(46.11f)
            horizontalLineTo(89.55f)
            verticalLineTo(26.8f)
            curveTo(89.55f, 22.06f, 93.39f, 18.22f, 98.13f, 18.22f)
            close()
        }
        path(fill = ColorSwatches.baseB, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(74.53f, 41.82f)
            verticalLineTo(26.8f)
            curveTo(74.53f, 24.43f, 76.45f, 22.51f, 78.82f, 22.51f)
            curveTo(81.19f, 22.51f, 83.11f, 24.43f, 83.11f, 26.8f)
            verticalLineTo(41.82f)
            horizontalLineTo(74.53f)
            close()
            moveTo(78.82f, 18.22f)
            curveTo(83.56f, 18.22f, 87.4f, 22.06f, 87.4f, 26.8f)
            verticalLineTo(46.11f)
            horizontalLineTo(70.24f)
            verticalLineTo(26.8f)
            curveTo(70.24f, 22.06f, 74.08f, 18.22f, 78.82f, 18.22f)
            close()
        }
        // The back page is a rectangle from x 65.95 to 134.59 and y 31.09 to 86.86.
        path(fill = ColorSwatches.pageBack, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(134.59f, 31.09f)
            horizontalLineTo(65.95f)
            verticalLineTo(86.86f)
            horizontalLineTo(134.59f)
            verticalLineTo(31.09f)
            close()
        }
        // The back header band, from y 28.94 to 43.96, overlaps the top of the back page.
        path(fill = ColorSwatches.headerBack, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(134.59f, 28.94f)
            horizontalLineTo(65.95f)
            verticalLineTo(43.96f)
            horizontalLineTo(134.59f)
            verticalLineTo(28.94f)
            close()
        }
        // The front page stops at x 121.72, leaving a strip of the back layer about 12.87 units
        // wide exposed on the right.
        path(fill = ColorSwatches.pageFront, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(121.72f, 43.96f)
            horizontalLineTo(65.95f)
            verticalLineTo(73.66f)
            verticalLineTo(86.86f)
            horizontalLineTo(121.72f)
            verticalLineTo(43.96f)
            close()
        }
        // The front header spans x 65.95 to 121.72 over the top 15.02 units of the front page.
        path(fill = ColorSwatches.headerFront, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(121.72f, 28.94f)
            horizontalLineTo(65.95f)
            verticalLineTo(39.34f)
            verticalLineTo(43.96f)
            horizontalLineTo(121.72f)
            verticalLineTo(28.94f)
            close()
        }
        // Redraws a curl below the first tab over the header. It starts at the tab's base at y
        // 28.94 and bends 7.51 units right down to y 37.52.
        path(fill = ColorSwatches.baseB, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(108.85f, 28.94f)
            verticalLineTo(30.02f)
            curveTo(108.85f, 34.16f, 112.21f, 37.52f, 116.36f, 37.52f)
            verticalLineTo(33.23f)
            curveTo(114.58f, 33.23f, 113.14f, 31.79f, 113.14f, 30.02f)
            verticalLineTo(28.94f)
            horizontalLineTo(108.85f)
            close()
        }
        // Draws the same curl shape for the second tab. A second contour in this path repeats it
        // for the third tab.
        path(fill = ColorSwatches.baseB, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(89.55f, 28.94f)
            verticalLineTo(30.02f)
            curveTo(89.55f, 34.16f, 92.91f, 37.52f, 97.05f, 37.52f)
            verticalLineTo(33.23f)
            curveTo(95.28f, 33.23f, 93.84f, 31.79f, 93.84f, 30.02f)
            verticalLineTo(28.94f)
            horizontalLineTo(89.55f)
            close()
            moveTo(70.24f, 28.94f)
            verticalLineTo(30.02f)
            curveTo(70.24f, 34.16f, 73.6f, 37.52f, 77.75f, 37.52f)
            verticalLineTo(33.23f)
            curveTo(75.97f, 33.23f, 74.53f, 31.79f, 74.53f, 30.02f)
            verticalLineTo(28.94f)
            horizontalLineTo(70.24f)
            close()
        }
        // This stripe and the next two are 1.52 units wide at 20% opacity, placed about 3.6 units
        // apart inside the exposed right strip of the back page.
        path(fill = ColorSwatches.baseB, fillAlpha = 0.2f, strokeLineWidth = 0.0f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(123.93f, 28.94f)
            horizontalLineTo(125.45f)
            verticalLineTo(86.86f)
            horizontalLineTo(123.93f)
            verticalLineTo(28.94f)
            close()
        }
        path(fill = ColorSwatches.baseB, fillAlpha = 0.2f, strokeLineWidth = 0.0f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(127.53f, 28.94f)
            horizontalLineTo(129.05f)
            verticalLineTo(86.86f)
            horizontalLineTo(127.53f)
            verticalLineTo(28.94f)
            close()
        }
        path(fill = ColorSwatches.baseB, fillAlpha = 0.2f, strokeLineWidth = 0.0f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(131.12f, 28.94f)
            horizontalLineTo(132.64f)
            verticalLineTo(86.86f)
            horizontalLineTo(131.12f)
            verticalLineTo(28.94f)
            close()
        }
        // Gradient endpoints are in viewport units, running from lower left (0.8, 104.5) towards
        // upper right (67.0, 69.6). The blob reaches past x 65.95, so it overlaps the calendar's
        // lower-left corner, which was drawn earlier.
        path(fill = Brush.linearGradient(
            0.0f to ColorSwatches.green500.value,
            1.0f to ColorSwatches.pear500.value,
            start = Offset(0.8f, 104.5f),
            end = Offset(67.0f, 69.6f),
        ), strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(23.27f, 64.29f)
            curveTo(26.94f, 55.89f, 37.77f, 53.58f, 44.54f, 59.75f)
            lineTo(46.13f, 61.19f)
            curveTo(52.2f, 66.72f, 59.7f, 70.44f, 67.77f, 71.92f)
            curveTo(75.8f, 73.4f, 79.74f, 82.58f, 75.28f, 89.41f)
            lineTo(66.74f, 102.51f)
            curveTo(64.81f, 105.47f, 63.17f, 108.6f, 61.83f, 111.87f)
            lineTo(59.06f, 118.65f)
            curveTo(55.24f, 127.98f, 43.32f, 130.67f, 35.88f, 123.89f)
            lineTo(34.56f, 122.68f)
            curveTo(29.26f, 117.86f, 23.08f, 114.1f, 16.35f, 111.62f)
            lineTo(14.68f, 111.0f)
            curveTo(6.89f, 108.12f, 3.95f, 98.66f, 8.72f, 91.87f)
            lineTo(12.06f, 87.12f)
            curveTo(14.22f, 84.06f, 16.06f, 80.79f, 17.55f, 77.36f)
            lineTo(23.27f, 64.29f)
            close()
        }
        // A rounded shape spanning x 26.39 to 58.33, drawn on top of the gradient blob.
        path(fill = ColorSwatches.baseC, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(55.4f, 78.35f)
            curveTo(54.54f, 74.5f, 50.71f, 72.09f, 46.87f, 72.96f)
            lineTo(31.78f, 76.36f)
            curveTo(27.94f, 77.23f, 25.53f, 81.05f, 26.39f, 84.9f)
            lineTo(29.32f, 97.85f)
            lineTo(58.33f, 91.3f)
            lineTo(55.4f, 78.35f)
            close()
        }
        // Follows almost the same upper curve as the previous shape and repaints its upper-right
        // part, from x 41.13 to 56.28, in `baseB`.
        path(fill = ColorSwatches.baseB, strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(55.52f, 78.47f)
            curveTo(54.63f, 74.53f, 50.72f, 72.06f, 46.77f, 72.95f)
            lineTo(41.13f, 74.22f)
            lineTo(43.5f, 84.74f)
            lineTo(56.28f, 81.85f)
            lineTo(55.52f, 78.47f)
            close()
        }
        // A four-point star centred at (48.71, 38.83) with a reach of 9.89 units, filled with a
        // two-stop gradient.
        path(fill = Brush.linearGradient(
            0.0f to ColorSwatches.sparkleStart.value,
            1.0f to ColorSwatches.yellow500.value,
            start = Offset(40.8f, 32.3f),
            end = Offset(58.3f, 52.5f),
        ), strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(48.71f, 28.94f)
            lineTo(51.85f, 35.69f)
            lineTo(58.6f, 38.83f)
            lineTo(51.85f, 41.98f)
            lineTo(48.71f, 48.72f)
            lineTo(45.56f, 41.98f)
            lineTo(38.82f, 38.83f)
            lineTo(45.56f, 35.69f)
            lineTo(48.71f, 28.94f)
            close()
        }
        // A smaller four-point star centred at (80.35, 99.01) with a reach of 4.81 units. Its
        // five-stop gradient starts and ends on `baseC`, with the colour bands in between.
        path(fill = Brush.linearGradient(
            0.0f to ColorSwatches.baseC.value,
            0.21f to ColorSwatches.blue500.value,
            0.53f to ColorSwatches.purple300.value,
            0.73f to ColorSwatches.yellow500.value,
            1.0f to ColorSwatches.baseC.value,
            start = Offset(91.4f, 85.6f),
            end = Offset(67.3f, 92.0f),
        ), strokeLineWidth = 0.0f, fillAlpha = 1f, strokeAlpha = 0.0f, pathFillType = PathFillType.NonZero) {
            moveTo(80.35f, 91.96f)
            lineTo(82.59f, 96.77f)
            lineTo(87.4f, 99.01f)
            lineTo(82.59f, 101.25f)
            lineTo(80.35f, 106.06f)
            lineTo(78.11f, 101.25f)
            lineTo(73.3f, 99.01f)
            lineTo(78.11f, 96.77f)
            lineTo(80.35f, 91.96f)
            close()
        }
    }.build()
    // The built vector becomes the lazy value returned on every later read.
    imageVector
}
