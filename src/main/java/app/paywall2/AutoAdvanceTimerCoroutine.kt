package app.paywall2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Waits on the current page, then moves the pager on to the next one
internal suspend fun AutoAdvanceTimerCoroutine(scope: CoroutineScope, pagerState: PagerState) {
    // Five seconds on a page before advancing.
    delay(5000)
    // Scrolls in a child of the given scope, so a page change cancelling that scope also stops the
    // scroll.
    scope.launch {
        NextPageNavigationCoroutine(pagerState)
    }
}
