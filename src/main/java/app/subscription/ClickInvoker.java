package app.subscription;

import functions.ClickAction;
import functions.Function1;

import billing.SubscriptionInfo;

import kotlin.Unit;

/**
 * Adapts a one-argument handler to a no-argument click by binding the captured subscription info.
 */
public final class ClickInvoker implements ClickAction {
    public final Function1 onClick;
    public final SubscriptionInfo item;

    public ClickInvoker(Function1 function1, SubscriptionInfo subscriptionInfo) {
        this.onClick = function1;
        this.item = subscriptionInfo;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        this.onClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
