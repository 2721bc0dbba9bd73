/*
 * Calls the stored one-argument callback with the stored SubscriptionInfo each time it is invoked.
 */
package app.subscription;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import billing.SubscriptionInfo;

import kotlin.Unit;

public final class ClickInvoker implements Function0 {
    public final Function1 onClick;
    public final SubscriptionInfo item;

    public ClickInvoker(Function1 function1, SubscriptionInfo subscriptionInfo) {
        this.onClick = function1;
        this.item = subscriptionInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback's result is ignored; invoke returns Unit whatever it gives back.
        this.onClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
