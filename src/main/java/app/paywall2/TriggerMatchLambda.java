/*
 * Callback with two behaviours chosen by variant: 0 gives a captured Product to a captured
 * Function1 when the product is present; any other value passes two Strings to a static method of
 * com.braze.triggers.managers.b_2 and returns its result.
 */
package app.paywall2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import subscription.Product;

import kotlin.Unit;

public final class TriggerMatchLambda implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;

    public TriggerMatchLambda(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                Product product = (Product) first;
                Function1 function1 = (Function1) second;
                // A null product makes this branch do nothing except return Unit.INSTANCE.
                if (product != null) {
                    function1.invoke(product);
                }
                return Unit.INSTANCE;
            default:
                return com.braze.triggers.managers.b_2.c((String) first, (String) second);
        }
    }
}
