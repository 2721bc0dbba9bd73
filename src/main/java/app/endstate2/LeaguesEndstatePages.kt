/*
 * Builds the leagues end-of-session screen: a timed splash, a leaderboard card and a pager of
 * "what are leagues" pages, with an action bar beneath them. LeaguesEndstatePages holds the shared
 * state: the current page type, whether the rank change was shown, one pager state and one scroll
 * state. The content area and LeaguesEndstateStage both read that state, and the stage changes it
 * through callbacks. Two one-shot effects move the screen off the splash and report which pages
 * were viewed, and a back handler steps backward through the pager.
 */
package app.endstate2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import endstate.EndstateContent
import endstate2.EndstateAction
import endstate2.EndstateAction.Button as ButtonAction
import endstate2.EndstateAction.PagerIndicator as PagerIndicatorAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.theme.TypographyDefaults.localTextStyles as LocalAppTypography
import app.league.Endstate
import app.cohort.ui.LeaderboardList
import leaderboard.Leaderboard.LeaderboardData
import org.jalmeza.android.R

/**
 * Chooses the action bar for the current page type; the enabled flag given to both leaderboard
 * continue callbacks is whether the rank change has been shown.
 */
@Composable
internal fun LeaguesEndstateStage(
    scope: EndstatePageScope,
    pageType: EndstatePageType,
    pagerState: PagerState,
    scrollState: ScrollState,
    enabled: Boolean,
    onViewedPage: (index: Int) -> Unit,
    onContinueLeaderboard: (enabled: Boolean) -> Unit,
    onContinueUnlocked: (enabled: Boolean) -> Unit,
    onContinueWhatAreLeagues: (index: Int, enabled: Boolean) -> Unit,
    onPageTypeChanged: (EndstatePageType) -> Unit,
) {
    // Tied to this composition, so a pending pager scroll launched from the continue button is
    // cancelled if the stage leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    when (pageType) {
        // The splash shows no actions; it is left only by the timer in LeaguesEndstatePages.
        EndstatePageType.Splash -> Unit
        EndstatePageType.LeaderboardDefault -> {
            val action = ButtonAction(
                text = stringResource(R.string.continue_button_label),
            ) { onContinueLeaderboard(enabled) }
            scope.EndstateContent(action, EndstateAction.Hidden, scrollState)
        }
        EndstatePageType.LeaderboardUnlocked -> {
            val action = ButtonAction(
                text = stringResource(R.string.continue_button_label),
            ) { onContinueUnlocked(enabled) }
            val secondaryAction: EndstateAction = ButtonAction(
                text = stringResource(R.string.what_are_leagues_button_label),
            ) {
                // The page type is switched first and then the pager's current page is reported as
                // viewed, so the first explainer page is logged on entry.
                onPageTypeChanged(EndstatePageType.WhatAreLeagues)
                onViewedPage(pagerState.currentPage)
            }
            scope.EndstateContent(action, secondaryAction, scrollState)
        }
        EndstatePageType.WhatAreLeagues -> {
            val action = ButtonAction(
                text = stringResource(R.string.continue_button_label),
            ) {
                val currentPage: Int = pagerState.currentPage
                // The last page is the one the pager cannot scroll forward from; on it continue
                // only reports and does not move.
                val isLastPage: Boolean = !pagerState.canScrollForward
                // The second argument is isLastPage. For example, on page 0 with more pages after
                // it, this passes (0, false), then page 1 is reported and shown.
                onContinueWhatAreLeagues(currentPage, isLastPage)
                if (!isLastPage) {
                    coroutineScope.launch {
                        leaguesControlsPageAdvance(onViewedPage, currentPage, pagerState)
                    }
                }
            }
            // The secondary slot shows a page indicator bound to the same pager state that the
            // content pager uses.
            val callback: EndstateAction = PagerIndicatorAction(pagerState)
            scope.EndstateContent(action, callback, scrollState)
        }
    }
}

@Composable
fun LeaguesEndstatePages(
    data: LeaderboardData,
    cohort: Endstate?,
    unlocked: Boolean,
    onViewedLeaguesUnlocked: () -> Unit,
    onViewedLeaderboard: () -> Unit,
    onViewedRankChange: () -> Unit,
    onContinueLeaderboard: (enabled: Boolean) -> Unit,
    onContinueLeaguesUnlocked: (enabled: Boolean) -> Unit,
    onViewedWhatAreLeaguesPage: (index: Int) -> Unit,
    onContinueWhatAreLeaguesPage: (index: Int, enabled: Boolean) -> Unit,
) {
    // The page count is the number of WhatAreLeaguesPage entries, and PagerContent indexes the
    // same list.
    val pagerState: PagerState = rememberPagerState { WhatAreLeaguesPage.entries.size }
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Held without keys, so the first page type is chosen once; a non-null cohort starts on the
    // splash, and later changes to cohort or unlocked do not reset it.
    val pageType: MutableState<EndstatePageType> = remember {
        mutableStateOf(
            if (cohort != null) {
                EndstatePageType.Splash
            } else if (unlocked) {
                EndstatePageType.LeaderboardUnlocked
            } else {
                EndstatePageType.LeaderboardDefault
            }
        )
    }
    // Set once the leaderboard card is tapped; it disables further taps and becomes the enabled
    // flag passed to the continue callbacks.
    val rankChangeShown: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isWhatAreLeagues: Boolean = pageType.value == EndstatePageType.WhatAreLeagues
    // Back is intercepted only on the explainer pages; elsewhere it goes to the next handler.
    BackHandler(enabled = isWhatAreLeagues) {
        coroutineScope.launch {
            if (pagerState.canScrollBackward) {
                // The previous index is reported before the scroll, matching the order used when
                // moving forward.
                onViewedWhatAreLeaguesPage(pagerState.currentPage - 1)
                pagerState.scrollToPage(pagerState.currentPage - 1)
            } else {
                // From the first explainer page, back returns to the unlocked leaderboard, the
                // only page type whose actions open the explainer.
                pageType.value = EndstatePageType.LeaderboardUnlocked
            }
        }
    }
    EndstateScaffold(modifier = Modifier.fillMaxSize()) {
        // One scroll state is shared by whichever content is shown and by EndstateContent in the
        // stage.
        val scrollState: ScrollState = rememberScrollState()
        when (pageType.value) {
            // Repeats the null check so the non-null cohort can be passed on; a Splash page with
            // no cohort draws nothing.
            EndstatePageType.Splash -> if (cohort != null) {
                LeaguesSplash(scope = this, cohort = cohort)
            }
            EndstatePageType.LeaderboardDefault, EndstatePageType.LeaderboardUnlocked -> LeaguesEndstateCard(
                data = data,
                scrollState = scrollState,
                enabled = !rankChangeShown.value,
                onClick = {
                    onViewedRankChange()
                    rankChangeShown.value = true
                },
            )
            EndstatePageType.WhatAreLeagues -> PagerContent(
                scope = this,
                pagerState = pagerState,
                scrollState = scrollState,
                modifier = Modifier.fillMaxSize(),
            )
        }
        LeaguesEndstateStage(
            scope = this,
            pageType = pageType.value,
            pagerState = pagerState,
            scrollState = scrollState,
            enabled = rankChangeShown.value,
            onViewedPage = onViewedWhatAreLeaguesPage,
            onContinueLeaderboard = onContinueLeaderboard,
            onContinueUnlocked = onContinueLeaguesUnlocked,
            onContinueWhatAreLeagues = onContinueWhatAreLeaguesPage,
            onPageTypeChanged = { type ->
                pageType.value = type
            },
        )
    }

    // The constant key runs this once, when the screen enters composition, and later page changes
    // do not restart it.
    LaunchedEffect("Viewed Page") {
        leaguesViewedPageEffect(unlocked, onViewedLeaguesUnlocked, onViewedLeaderboard, pageType)
    }

    LaunchedEffect("page animator") {
        // Only a screen that started on the splash waits 1500 ms and then switches to the unlocked
        // or default leaderboard.
        if (pageType.value == EndstatePageType.Splash) {
            delay(1500L)
            pageType.value = if (unlocked) {
                EndstatePageType.LeaderboardUnlocked
            } else {
                EndstatePageType.LeaderboardDefault
            }
        }
    }
}

@Composable
fun LeaguesEndstateCard(
    data: LeaderboardData,
    scrollState: ScrollState,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val surfaceColor: Color = MaterialTheme.colorScheme.surface
    // Keyed on data, so a new LeaderboardData object builds a new derived state.
    val fadeFraction: State<Float> = remember(data) { derivedStateOf { data.fadeFraction } }
    LeaderboardList(
        modifier = Modifier
            .fillMaxSize()
            .drawBehind {
                // The state is read inside the draw lambda, so the surface tint over the list's
                // background uses the current fade fraction each time it is drawn.
                drawRect(color = surfaceColor.copy(alpha = fadeFraction.value))
            },
        entries = data.entries,
        contentPadding = PaddingValues(),
        onRetry = { if (enabled) onClick() },
    )
}

@Composable
internal fun TitleWithSubtitle(
    scope: EndstatePageScope,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.padding(horizontal = EndstateHorizontalPadding),
    ) {
        // Brings the page scope's receiver into reach so endstateContentWidth can be used below.
        with(scope) {
            Spacer(modifier = Modifier.weight(1f))
            content()
            Text(
                text = title,
                style = LocalAppTypography.current.headerLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier.endstateContentWidth(EndstateContentMaxWidth),
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    style = LocalAppTypography.current.bodyMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .endstateContentWidth(EndstateContentMaxWidth)
                        .padding(top = 8.dp, bottom = 0.dp),
                )
            }
            // Both spacers share the leftover height by weight, but this one is capped at 32 dp,
            // so any extra room goes above the content.
            Spacer(modifier = Modifier.heightIn(max = 32.dp).weight(1f))
        }
    }
}

@Composable
private fun PagerContent(
    scope: EndstatePageScope,
    pagerState: PagerState,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    val pages = WhatAreLeaguesPage.entries
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = 0,
    ) { page ->
        WhatAreLeaguesPageContent(scope, pages[page], scrollState)
    }
}

// Puts the same float bits into the high and the low 32 bits, as for a square size.
internal fun leaguesDrawBehindSize(width: Float): Long {
    val bits: Long = width.toRawBits().toLong()
    // toLong sign-extends the Int bits, so the mask clears the upper half before the OR. For
    // example, 1f gives 0x3F800000, so the result is 0x3F8000003F800000; without the mask a
    // negative width would fill the high half with ones.
    return (bits shl 32) or (bits and 0xFFF_FFF_FFL)
}

private suspend fun leaguesControlsPageAdvance(
    onPageChanged: (Int) -> Unit,
    currentPage: Int,
    pagerState: PagerState,
) {
    // The target page is reported before the scroll starts, so the report does not wait for the
    // scroll to finish.
    onPageChanged(currentPage + 1)
    pagerState.scrollToPage(currentPage + 1)
}

private suspend fun leaguesViewedPageEffect(
    cohortUnlocked: Boolean,
    onViewedLeaderboardUnlocked: () -> Unit,
    onViewedLeaderboardDefault: () -> Unit,
    pageType: MutableState<EndstatePageType>,
) {
    // For an unlocked cohort the unlocked view is reported at once, and the leaderboard view waits
    // until the splash has been left.
    if (cohortUnlocked) {
        onViewedLeaderboardUnlocked()
        // Waits until the splash page has been left.
        snapshotFlow { pageType.value }.first { it != EndstatePageType.Splash }
    }
    // When not unlocked, this runs straight away, even while the splash is still on screen.
    onViewedLeaderboardDefault()
}
