package app.endstate2;

import android.media.MediaPlayer;

import functions.ClickAction;

import logging.Logger2;

import util.Strings;

/**
 * Logs a playback failure and then runs the error callback.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final ClickAction onErrorCallback;

    public VideoErrorListener(ClickAction onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger2.e("VideoPlayer", new IllegalStateException(Strings.concat("Failed to play video, what: ", what, extra, ", extra: ")));
        this.onErrorCallback.invoke();
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
