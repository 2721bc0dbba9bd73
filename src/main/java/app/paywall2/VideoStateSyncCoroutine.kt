/*
 * Leaves the VideoView playing when its page is current and paused otherwise.
 */
package app.paywall2

import android.widget.VideoView

internal fun VideoStateSyncCoroutine(
    videoView: VideoView,
    page: Int,
    currentPage: Int,
) {
    videoView.start()
    if (currentPage == page) {
        videoView.start()
    } else {
        videoView.pause()
    }
}
