/*
 * Adapts ErrorScaffold to a Function2 over a Composer and an int, so the captured loading state
 * and five actions can be rendered later by whatever invokes it.
 */
package app.export;

import app.install.ChangedFlags;

import loading.LoadingState;

import app.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Passes value and the five actions to ErrorScaffold in constructor order. All five are
 * Function0, so swapping two still compiles.
 */
public final class MultiActionWrapper implements Function2 {

    public final LoadingState value;

    public final Function0 actionOne;

    public final Function0 actionTwo;

    public final Function0 actionThree;

    public final Function0 actionFour;

    public final Function0 actionFive;

    public MultiActionWrapper(LoadingState value, Function0 actionOne, Function0 actionTwo, Function0 actionThree, Function0 actionFour, Function0 actionFive, int i) {
        this.value = value;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.actionFive = actionFive;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        // The first argument must be a Composer and the second a non-null Number; anything else
        // throws ClassCastException or NullPointerException before ErrorScaffold runs.
        Composer it = (Composer) obj;
        ((Number) num).intValue();
        // The flags handed to ErrorScaffold are always derived from the constant 1, so the
        // incoming int has no effect on them.
        int i = ChangedFlags.bitsFor(1);
        ExportScreensKt.ErrorScaffold(value, actionOne, actionTwo, actionThree, actionFour, actionFive, it, i);
        return Unit.a;
    }
}
