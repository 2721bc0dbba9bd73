/*
 * Scrolls the pager to the LevelUpPages entry after the current page and falls back to Graph past
 * the last entry. The chosen entry's ordinal serves as the page index.
 */
package app.paywall2

import androidx.compose.foundation.pager.PagerState

internal suspend fun NextPageNavigationCoroutine(pagerState: PagerState) {
    val orderedLevelUpPages = LevelUpPages.entries
    val currentIndex = pagerState.currentPage
    val nextPageIndex = currentIndex + 1

    // For example, with three entries and currentPage 2, index 3 is out of range, so Graph is
    // chosen.
    val orderedLevelUpPage = when (orderedLevelUpPages.getOrNull(nextPageIndex)) {
        null -> LevelUpPages.Graph
        else -> orderedLevelUpPages[nextPageIndex]
    }
    val ordinal = orderedLevelUpPage.ordinal
    pagerState.animateScrollToPage(ordinal)
}
