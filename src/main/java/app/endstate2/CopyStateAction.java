/*
 * Copies the current Boolean of one State into a MutableState each time it is invoked.
 */
package app.endstate2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CopyStateAction implements Function0 {
    public final State source;
    public final MutableState target;

    public CopyStateAction(State source, MutableState target) {
        this.source = source;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unboxing the source value throws NullPointerException if it is null, or
        // ClassCastException if it holds another type. In either case the target is left
        // unchanged.
        this.target.setValue(Boolean.valueOf(((Boolean) this.source.getValue()).booleanValue()));
        return Unit.INSTANCE;
    }
}
