/*
 * Builds a page indicator for a Compose pager: a row of inactive dots, one per page, with a single
 * active dot laid over it. The active dot moves horizontally to follow the current page plus the
 * scroll fraction. drawPagerIndicator lays out the row and the moving box. ActiveIndicator and
 * InactiveIndicator are the default slot contents, each a centered, shaped, colored box. Width,
 * height and shape are shared by both slots, so the active dot lands over an inactive one at each
 * whole page.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The background is drawn only when the pager has at least one page; with zero pages the box keeps
 * its size but stays empty.
 */
@Composable
fun BoxScope.ActiveIndicator(
    pagerState: PagerState,
    color: Color,
    width: Dp,
    height: Dp,
    indicatorShape: Shape
) {
    val activeIndicatorModifier = Modifier
        .size(width, height)
        .align(Alignment.Center)
    Box(
        modifier = activeIndicatorModifier.then(
            if (pagerState.pageCount > 0) Modifier.background(color, indicatorShape) else Modifier
        )
    )
}

@Composable
fun drawPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = LocalContentColor.current,
    inactiveColor: Color = activeColor.copy(alpha = 0.38f),
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    indicatorSpacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
    inactiveIndicator: @Composable BoxScope.() -> Unit = {
        InactiveIndicator(
            color = inactiveColor,
            width = indicatorWidth,
            height = indicatorHeight,
            indicatorShape = indicatorShape
        )
    },
    activeIndicator: @Composable BoxScope.() -> Unit = {
        ActiveIndicator(
            pagerState = pagerState,
            color = activeColor,
            width = indicatorWidth,
            height = indicatorHeight,
            indicatorShape = indicatorShape
        )
    }
) {
    // Width and spacing are rounded to whole pixels so the offset arithmetic below works in
    // integer-sized steps.
    val indicatorWidthPx = with(LocalDensity.current) { indicatorWidth.roundToPx() }
    val indicatorSpacingPx = with(LocalDensity.current) { indicatorSpacing.roundToPx() }
    // CenterStart puts the moving box over the first dot when its offset is zero.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(indicatorSpacing)
        ) {
            // A pager with zero pages yields an empty row.
            repeat(pagerState.pageCount) {
                Box(
                    modifier = Modifier.size(
                        width = indicatorWidth,
                        height = indicatorHeight
                    )
                ) {
                    inactiveIndicator()
                }
            }
        }
        // These values are read during composition, and the offset lambda uses the values captured
        // in the latest recomposition.
        val currentPage = pagerState.currentPage
        val pageOffset = pagerState.currentPageOffsetFraction
        Box(
            modifier = Modifier
                .offset {
                    // Slides the active indicator along the row following the pager's scroll position.
                    val position = (currentPage + pageOffset) * (indicatorWidthPx + indicatorSpacingPx)
                    // Example: page 2 with fraction 0.5, 8px width and 8px spacing gives (2 + 0.5)
                    // * 16 = 40px. A negative fraction moves the dot left.
                    IntOffset(position.roundToInt(), 0)
                }
                .size(
                    width = indicatorWidth,
                    height = indicatorHeight
                )
        ) {
            // Custom active content is drawn inside this indicator-sized box and moves with it.
            activeIndicator()
        }
    }
}

/**
 * The dot is centered in its slot, so a size smaller than the slot stays centered.
 */
@Composable
fun BoxScope.InactiveIndicator(
    color: Color,
    width: Dp,
    height: Dp,
    indicatorShape: Shape
) {
    Box(
        modifier = Modifier
            .size(
                width = width,
                height = height
            )
            .align(Alignment.Center)
            .background(
                color = color,
                shape = indicatorShape
            )
    )
}
