/*
 * MediaPlayer error callback that logs a failure for the stored video number, with the what and
 * extra codes, as an IllegalStateException under the tag "VideoPlayer".
 */
package app.paywall2;

import android.media.MediaPlayer;
import logging.Logger;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final int video;

    public VideoErrorListener(int video) {
        this.video = video;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // For video 7, what 1 and extra 0, the message is "Failed to play video 7 in the mature
        // paywall, what: 1, extra: 0".
        StringBuilder message = new StringBuilder("Failed to play video ").append(this.video).append(" in the mature paywall, what: ").append(what).append(", extra: ");
        message.append(extra);
        Logger.INSTANCE.e("VideoPlayer", new IllegalStateException(message.toString()));
        // Returning true reports the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
