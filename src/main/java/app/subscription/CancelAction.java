package app.subscription;

import billing.SubscriptionInfo;

import functions.ClickAction;
import functions.Function2;

import kotlin.Unit;

/**
 * Binds an entry to the Cancel action so it can be used as a no-argument click.
 */
public final class CancelAction implements ClickAction {
    public final Function2 action;
    public final SubscriptionInfo.Entry item;

    public CancelAction(Function2 function2, SubscriptionInfo.Entry entry) {
        this.action = function2;
        this.item = entry;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        this.action.invoke(SubscriptionAction.Cancel, this.item);
        return Unit.INSTANCE;
    }
}
