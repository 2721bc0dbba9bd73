package app.export;

import app.install.ChangedFlags;

import loading.LoadingState;

import app.runtime.Composer;

import app.functions.ClickAction;
import app.functions.Function2;

import kotlin.Unit;

/**
 * Passes value and the five actions to ErrorScaffold in constructor order. All five are
 * ClickAction, so swapping two still compiles.
 */
public final class MultiActionWrapper implements Function2 {

    public final LoadingState value;

    public final ClickAction actionOne;

    public final ClickAction actionTwo;

    public final ClickAction actionThree;

    public final ClickAction actionFour;

    public final ClickAction actionFive;

    public MultiActionWrapper(LoadingState value, ClickAction actionOne, ClickAction actionTwo, ClickAction actionThree, ClickAction actionFour, ClickAction actionFive, int i) {
        this.value = value;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.actionFive = actionFive;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer it = (Composer) obj;
        ((Number) num).intValue();
        // As in the other wrappers, the incoming int is ignored and the flags are always
        // bitsFor(1).
        int i = ChangedFlags.bitsFor(1);
        ExportScreensKt.ErrorScaffold(value, actionOne, actionTwo, actionThree, actionFour, actionFive, it, i);
        return Unit.a;
    }
}
