/*
 * Turns a two-argument callback into a one-argument Boolean callback by fixing the stored item
 * state as its first argument.
 */
package app.account.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanActionWrapper implements Function1 {
    public final Function2 function2;
    public final AccountViewModel.ItemState itemState;

    public BooleanActionWrapper(Function2 function2, AccountViewModel.ItemState itemState) {
        this.function2 = function2;
        this.itemState = itemState;
    }

    private Unit invoke(Boolean bool) {
        // A null Boolean throws NullPointerException on unboxing before function2 is called.
        this.function2.invoke(this.itemState, Boolean.valueOf(bool.booleanValue()));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        return invoke((Boolean) obj);
    }
}
