package onboarding;

import functions.ClickAction;
import kotlin.Unit;
import runtime.ProgressCounter;

/**
 * Click action that sets the shared counter to a fixed index, for example selecting page 2 by
 * storing 2.
 */
public final class IndexedActionThunk implements ClickAction {
    public final int index;
    public final ProgressCounter counter;

    public IndexedActionThunk(int index, ProgressCounter counter) {
        this.index = index;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        counter.setIntValue(index);
        return Unit.INSTANCE;
    }
}
