/*
 * Lays out a level-up section as a column with 24dp gaps: a centered header, a one-page horizontal
 * pager of video pages in a framed, shadowed box, a description card and a page indicator. The
 * pager, card and indicator share one PagerState, so a change of currentPage reaches video
 * playback, the card's animated text and the indicator together. A launched effect starts
 * AutoAdvanceTimerCoroutine for each new currentPage, and that coroutine waits and then scrolls
 * on.
 */
package app.paywall2

import android.widget.VideoView
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.install.stringResource
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.cardBackground
import app.theme.palette
import app.ui.components.PagerIndicator
import app.ui.extensions.clickableOffsetShadow
import app.ui.util.isLandscape
import kotlinx.coroutines.flow.collectLatest

@Composable
fun LevelUpWithPremiumSection(
    modifier: Modifier,
    paddingHorizontal: Dp,
    level: Int,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses headerXLarge when isLandscape reports a landscape configuration and headerLarge
        // otherwise. Only this header and the card below take paddingHorizontal.
        Text(
            text = stringResource(Res.string.debug_content_label_dark_web),
            style = if (isLandscape(
                    LocalConfiguration.current
                )
            ) {
                LocalAppTypography.current.headerXLarge
            } else {
                LocalAppTypography.current.headerLarge
            },
            modifier = Modifier.padding(horizontal = paddingHorizontal),
            textAlign = TextAlign.Center,
        )

        // The pageCount lambda returns 1, so the pager holds only page index 0.
        val pagerState = rememberPagerState(
            pageCount = { 1 },
        )
        val scope = rememberCoroutineScope()

        // Each page calls VideoPlaybackCoroutine with a VideoView built from the current context.
        // beyondViewportPageCount = 1 keeps one extra page composed on each side of the visible
        // one. In the modifier chain, the 2dp padding follows the 2dp border, and the 30dp clip
        // radius is the frame's 32dp corner radius less that padding.
        HorizontalPager(
            state = pagerState,
            pageContent = { page ->
                VideoPlaybackCoroutine(
                    pagerState = pagerState,
                    videoView = VideoView(LocalContext.current),
                    page = page
                )
            },
            modifier = Modifier
                .clickableOffsetShadow(
                    SolidColor(Color.White),
                    MaterialTheme.colorScheme.palette.shade(900),
                    remember { mutableStateOf(DpOffset(8.dp, 8.dp)) },
                    BorderStroke(2.dp, Color.Black),
                    RoundedCornerShape(32.dp),
                )
                .padding(2.dp)
                .padding(top = 8.dp)
                .size(211.dp, 375.dp)
                .clip(RoundedCornerShape(30.dp)),
            beyondViewportPageCount = 1,
        )

        LevelUpDescriptionSection(
            pagerState = pagerState,
            paddingHorizontal = paddingHorizontal,
            level = level,
        )

        PagerIndicator(
            pagerState = pagerState,
        )

        // The constant key means recomposition never restarts this effect. The collectLatest block
        // has no receiver, so scope = this is the effect's own scope. A new page value cancels a
        // timer that is still waiting, but a scroll that has already launched keeps running.
        LaunchedEffect("video page timer") {
            // Restart the auto-advance timer whenever the current page changes
            snapshotFlow { pagerState.currentPage }.collectLatest { currentPage ->
                AutoAdvanceTimerCoroutine(
                    scope = this,
                    pagerState = pagerState,
                )
            }
        }
    }

}

/**
 * Draws a card at least 186dp tall. It has paddingHorizontal outside its background and 24dp by
 * 16dp inside, and its children are centered vertically 10dp apart.
 */
@Composable
fun LevelUpDescriptionSection(
    pagerState: PagerState,
    paddingHorizontal: Dp,
    level: Int
) {
    Column(
        modifier = Modifier
            .padding(horizontal = paddingHorizontal)
            .background(MaterialTheme.colorScheme.cardBackground, LocalAppShapes.current.card)
            .defaultMinSize(minHeight = 186.dp)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content lambda ignores its page value, so LevelUpTitle is the same on every page,
        // and keying on currentPage only makes a page change replay the transition.
        AnimatedContent(
            targetState = pagerState.currentPage,
            label = "level up title",
            content = {
                LevelUpTitle()
            },
        )
        // Same pattern for the description, with level passed straight through.
        AnimatedContent(
            targetState = pagerState.currentPage,
            label = "level up description",
            content = {
                LevelUpDescription(
                    level = level,
                )
            },
        )
    }
}
