/*
 * Casts its first argument and forwards it to TextUtilsKt.BackHandler, together with the reverse
 * flag and both stored indices.
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedStepInvoker implements Function2 {
    public final boolean reverse;
    public final int fromIndex;
    public final int toIndex;

    public IndexedStepInvoker(int fromIndex, int toIndex, boolean reverse) {
        this.reverse = reverse;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        e0.i_2 composer = (e0.i_2) left;
        // OR-ing with 1 sets the lowest bit before the conversion, so a fromIndex of 6 or 7 both
        // become 7.
        int n = D7.E0_2.b(this.fromIndex | 1);
        TextUtilsKt.BackHandler(this.reverse, composer, n, this.toIndex);
        return Unit.INSTANCE;
    }
}
