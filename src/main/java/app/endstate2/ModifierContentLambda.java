/*
 * Invokes TitleTextKt.IridescentTitle with a captured modifier, title, subtitle and integer size
 * each time it is called as a Function2 with a Composer.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class ModifierContentLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    /**
     * Passed unchanged as the int argument of the title call; no range is checked here.
     */
    public final int size;

    public ModifierContentLambda(Modifier modifier, String title, String subtitle, int size, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The flags come from the fixed value 3079 on every call rather than from the mask
        // argument.
        int changed = ChangedFlags.changedFlags(3079);
        TitleTextKt.IridescentTitle(this.modifier, this.title, this.subtitle, this.size, composer, changed);
        return Unit.INSTANCE;
    }
}
