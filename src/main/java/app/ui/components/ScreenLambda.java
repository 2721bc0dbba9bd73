/*
 * Restart lambda that calls SpinnerView.Spinner again with the captured ProgressBarScope and
 * modifier, setting bit 0 of the stored changed mask and passing it through updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import progress.ProgressBarScope;

import androidx.compose.runtime.Composer;

public final class ScreenLambda implements Function2 {
    public final ProgressBarScope scope;
    public final Modifier modifier;
    /**
     * Mask from the original call; for example 4 becomes 5 before updateChangedFlags.
     */
    public final int changed;

    public ScreenLambda(ProgressBarScope progressBarScope, Modifier modifier, int i) {
        this.scope = progressBarScope;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        SpinnerView.Spinner(this.scope, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
