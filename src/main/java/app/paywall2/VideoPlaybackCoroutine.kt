/*
 * Keeps one page's VideoView in step with the pager. Each time currentPage changes,
 * VideoStateSyncCoroutine runs with this page's index and the new current page.
 */
package app.paywall2

import android.widget.VideoView
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun VideoPlaybackCoroutine(
    pagerState: PagerState,
    videoView: VideoView,
    page: Int,
) {
    // Keyed on pagerState, so only a different state restarts collection. snapshotFlow emits the
    // page at launch first, so the video is synced once on entry.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collectLatest { currentPage ->
            VideoStateSyncCoroutine(
                videoView = videoView,
                page = page,
                currentPage = currentPage,
            )
        }
    }
}
