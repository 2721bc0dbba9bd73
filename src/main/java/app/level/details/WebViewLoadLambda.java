/*
 * Captures content text, an optional title, a ColorScale, a loading switch, a list and a retry
 * ClickAction, and on invoke calls LevelDetailsKt.LevelDetailsContent with them and the supplied
 * composer, returning Unit.
 */
package app.level.details;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.theme.ColorScale;

public final class WebViewLoadLambda implements Function2 {
    public final String content;
    public final Integer title;
    public final ColorScale palette;
    public final boolean loading;
    public final List cache;
    public final ClickAction onRetry;

    public WebViewLoadLambda(String content, Integer title, ColorScale palette, boolean loading, List cache, ClickAction onRetry, int changed) {
        this.content = content;
        this.title = title;
        this.palette = palette;
        this.loading = loading;
        this.cache = cache;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are ChangedFlags.update of 1; neither the constructor's changed value nor the
        // second invoke argument is used.
        int flags = ChangedFlags.update(1);
        LevelDetailsKt.LevelDetailsContent(content, title, palette, loading, cache, onRetry, composer, flags);
        return Unit.INSTANCE;
    }
}
