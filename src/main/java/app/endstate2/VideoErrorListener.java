/*
 * Handles MediaPlayer playback errors by logging an IllegalStateException that carries the what
 * and extra codes, then invoking a callback.
 */
package app.endstate2;

import android.media.MediaPlayer;

import kotlin.jvm.functions.Function0;

import logging.Logger;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final Function0 onErrorCallback;

    public VideoErrorListener(Function0 onErrorCallback) {
        this.onErrorCallback = onErrorCallback;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.INSTANCE.e("VideoPlayer", new IllegalStateException(new StringBuilder("Failed to play video, what: ").append(what).append(", extra: ").append(extra).toString()));
        this.onErrorCallback.invoke();
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call its
        // completion listener.
        return true;
    }
}
