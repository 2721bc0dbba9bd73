/*
 * Stores the inputs of CourseCompleteScreens.ProgressSummary so the call can be run as a Function2
 * over a Composer and an Integer mask. Each invoke passes the stored title, count, limit, four
 * booleans and modifier unchanged.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.install.ChangedFlags;

import kotlin.Unit;

public final class BadgeLambda implements Function2 {
    public final String title;
    public final int count;
    public final int limit;
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final boolean fourth;
    public final Modifier modifier;

    public BadgeLambda(String title, int count, int limit, boolean first, boolean second, boolean third, boolean fourth, Modifier modifier, int changed) {
        this.title = title;
        this.count = count;
        this.limit = limit;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The mask handed on is always computed from the constant 1, whatever the caller passed;
        // the Integer argument must still be non-null, or the unboxing above throws.
        int changed = ChangedFlags.changedFlags(1);
        CourseCompleteScreens.ProgressSummary(this.title, this.count, this.limit, this.first, this.second, this.third, this.fourth, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
