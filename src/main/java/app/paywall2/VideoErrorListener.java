package app.paywall2;

import android.media.MediaPlayer;
import support.Logger2;
import text.StatsToStringHelper;

/**
 * Logs playback failures for the captured video value and reports them as handled.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final int video;

    public VideoErrorListener(int video) {
        this.video = video;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        StringBuilder message = StatsToStringHelper.concat(this.video, what, "Failed to play video ", " in the mature paywall, what: ", ", extra: ");
        message.append(extra);
        // The IllegalStateException is only wrapped for logging and never thrown.
        Logger2.error("VideoPlayer", new IllegalStateException(message.toString()));
        // Returning true tells MediaPlayer the error was handled, so its completion listener is
        // not called.
        return true;
    }
}
