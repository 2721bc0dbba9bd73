/*
 * Action that writes its fixed index into a shared MutableIntState each time it runs, so the
 * counter holds the index of whichever thunk ran last.
 */
package onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableIntState;

public final class IndexedActionThunk implements Function0 {
    public final int index;
    public final MutableIntState counter;

    public IndexedActionThunk(int index, MutableIntState counter) {
        this.index = index;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        counter.setIntValue(this.index);
        return Unit.INSTANCE;
    }
}
