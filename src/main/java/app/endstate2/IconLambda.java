/*
 * Renders CelebrationSections.showStreaksForgiveBadge with a captured Modifier each time it is
 * invoked as a Function2, returning Unit.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class IconLambda implements Function2 {
    public final Modifier modifier;

    public IconLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Flags always derive from the constant 1; the Integer argument must still be non-null to
        // unbox.
        int changed = ChangedFlags.changedFlags(1);
        CelebrationSections.showStreaksForgiveBadge(this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
