/*
 * Picks a plan from a Product, preferring its cached plan over its default plan, and hands it to a
 * callback when one is found.
 */
package app.paywall2;

import app.billing.Product;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NullableCallbackThunk implements Function0 {
    public final Product item;

    public final Function1 onResult;

    public NullableCallbackThunk(Product item, Function1 onResult) {
        this.item = item;
        this.onResult = onResult;
    }

    /**
     * With an item that has no cached plan but has a default plan, the callback gets the default
     * plan. A null item, or one whose two plans are both null, results in no call.
     */
    @Override
    public final Object invoke() {
        Product selection = this.item;
        Object result;
        // Falls back to the selected option when no value is available
        if (selection == null || (result = selection.cachedPlan()) == null) {
            if (selection != null) {
                result = selection.getDefaultPlan();
            } else {
                result = null;
            }
        }
        // Guards the callback so onResult is never invoked with null.
        if (result != null) {
            this.onResult.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
