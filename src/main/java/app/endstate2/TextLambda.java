/*
 * Renders CelebrationSections.showTitleWithSubtitle with a captured title, subtitle and modifier
 * each time it is invoked as a Function2 with a Composer, returning Unit.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class TextLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;

    public TextLambda(String title, String subtitle, Modifier modifier, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Flags are derived from the constant 1 whatever the incoming mask.
        int changed = ChangedFlags.changedFlags(1);
        CelebrationSections.showTitleWithSubtitle(this.title, this.subtitle, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
