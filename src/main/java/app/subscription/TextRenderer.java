/*
 * Keeps a text, an ImageVector, an enabled flag, a Modifier and flags so that
 * AnimationState.IconLabel can be rendered later as a Function2 with a Composer.
 */
package app.subscription;

import app.install.ChangedFlags;

import vectors.ImageVector;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextRenderer implements Function2 {
    public final String text;
    /**
     * Holds the ImageVector argument, passed to IconLabel second, right after the text.
     */
    public final ImageVector style;
    public final boolean enabled;
    public final Modifier modifier;
    public final int flags;

    public TextRenderer(String text, ImageVector imageVector, boolean enabled, Modifier modifier, int flags) {
        this.text = text;
        this.style = imageVector;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the stored flags before updateChangedFlags, e.g. 14 becomes 15; a
        // null or non-Integer second argument throws at the cast above before the label renders.
        int changedFlags = ChangedFlags.updateChangedFlags(this.flags | 1);
        AnimationState.IconLabel(this.text, this.style, this.enabled, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
