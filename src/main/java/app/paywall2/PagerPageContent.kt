/*
 * Produces the pager's page lambda, which plays the video of the CreditsPage entry at the page's
 * index, so the page index must fall within the entries.
 */
package app.paywall2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

internal fun pagerPageContent(
    pagerState: PagerState,
    scope: CoroutineScope
): @Composable PagerScope.(Int) -> Unit = { page ->
    val videoRes = CreditsPage.entries[page].videoRes
    val onVideoView = remember(scope, pagerState, page) {
        // Keyed on scope, pager state and page, so recompositions reuse one setup callback.
        VideoPlayerSetup(scope, pagerState, page)
    }
    VideoPlayer(videoRes, Modifier.fillMaxSize(), onVideoView)
}
