/*
 * Runs TitleTextKt.IridescentTitleText with a title, subtitle, text style, modifier, line count
 * and visibility flag. It carries two int masks from construction: changedBits is adjusted before
 * use, and defaultBits is passed unchanged as the last argument.
 */
package app.endstate2;

import text.TextStyle;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class TextFieldLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final TextStyle style;
    public final Modifier modifier;
    /**
     * Passed through as given; no range is checked here.
     */
    public final int maxLines;
    public final boolean visible;
    public final int changedBits;
    public final int defaultBits;

    public TextFieldLambda(String title, String subtitle, TextStyle style, Modifier modifier, int maxLines, boolean visible, int changedBits, int defaultBits) {
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.visible = visible;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Only changedBits gets bit 0 forced on, so changedBits 4 becomes 5 before
        // ChangedFlags.changedFlags, while defaultBits reaches the call untouched.
        int changed = ChangedFlags.changedFlags(this.changedBits | 1);
        TitleTextKt.IridescentTitleText(this.title, this.subtitle, this.style, this.modifier, this.maxLines, this.visible, composer, changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
