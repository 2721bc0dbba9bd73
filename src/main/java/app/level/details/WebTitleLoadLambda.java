/*
 * Captures a URI, an optional title index, a ColorScale, an interactive switch and a modifier, and
 * on invoke renders LevelDetailsKt.LevelHeader with them through the given composer, returning
 * Unit.
 */
package app.level.details;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.theme.ColorScale;

public final class WebTitleLoadLambda implements Function2 {
    public final String uri;
    public final Integer titleIndex;
    public final ColorScale palette;
    public final boolean interactive;
    public final Modifier modifier;

    public WebTitleLoadLambda(String uri, Integer titleIndex, ColorScale palette, boolean interactive, Modifier modifier, int changed) {
        this.uri = uri;
        this.titleIndex = titleIndex;
        this.palette = palette;
        this.interactive = interactive;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags passed on come from a fixed constant run through ChangedFlags.update, not from
        // the constructor's changed value or the second invoke argument.
        int flags = ChangedFlags.update(24577);
        LevelDetailsKt.LevelHeader(uri, titleIndex, palette, interactive, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
