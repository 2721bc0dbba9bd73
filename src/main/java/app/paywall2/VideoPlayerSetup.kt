/*
 * Each time this callback gets a VideoView, it launches VideoPlaybackCoroutine for that view,
 * pager state and page, so playback is cancelled along with the given scope.
 */
package app.paywall2

import android.widget.VideoView
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VideoPlayerSetup(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : (VideoView) -> Unit {
    override fun invoke(video: VideoView) {
        scope.launch(block = VideoPlaybackCoroutine(pagerState, video, page, null))
    }
}
