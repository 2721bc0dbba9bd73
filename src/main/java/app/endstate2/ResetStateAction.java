/*
 * Writes a fixed index into a MutableIntState each time it is invoked; an index of 2 sets the
 * store to 2 whatever its current value.
 */
package app.endstate2;

import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetStateAction implements Function0 {
    public final int index;
    public final MutableIntState store;

    public ResetStateAction(int index, MutableIntState store) {
        this.index = index;
        this.store = store;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.store.setIntValue(this.index);
        return Unit.INSTANCE;
    }
}
