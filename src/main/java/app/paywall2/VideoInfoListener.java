/*
 * Info callback that makes the VideoView's background transparent once rendering of video frames
 * begins.
 */
package app.paywall2;

import android.media.MediaPlayer;
import android.widget.VideoView;
import android.graphics.Color;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoView videoView;

    public VideoInfoListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
        if (what != 3) {
            // Any other info code is reported as not handled, and the background is left as it is.
            return false;
        }
        // From here on the view draws no opaque background color over the video frames.
        this.videoView.setBackgroundColor(Color.TRANSPARENT);
        return true;
    }
}
