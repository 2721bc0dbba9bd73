/*
 * Wraps a call to EndstateScreenKt.EndstateHeader with a captured Modifier as a Function2 over a
 * Composer and an Integer mask, returning Unit.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class BoxLambda implements Function2 {
    public final Modifier modifier;

    public BoxLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Flags come from the constant 1, not from the mask argument.
        int changed = ChangedFlags.changedFlags(1);
        EndstateScreenKt.EndstateHeader(this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
