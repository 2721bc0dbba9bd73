/*
 * Reports a Cancel action for the stored active subscription to the stored Function2 on each
 * invoke.
 */
package app.subscription;

import billing.SubscriptionInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CancelAction implements Function0 {
    public final Function2 action;
    public final SubscriptionInfo.Active item;

    public CancelAction(Function2 function2, SubscriptionInfo.Active entry) {
        this.action = function2;
        this.item = entry;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The action enum comes first and the subscription second, the same order ActionDispatcher
        // and RenewOrNotifyAction use.
        this.action.invoke(SubscriptionAction.Cancel, this.item);
        return Unit.INSTANCE;
    }
}
