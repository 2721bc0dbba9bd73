package app.subscription;

import app.content.Course;

import functions.ClickAction;
import functions.Function1;
import functions.Function2;

import billing.SubscriptionInfo;

import kotlin.Unit;

import core.AnyFunction;

/**
 * Kind 0 treats target as Function2 and sends Renew with an entry; any other kind treats it as
 * Function1 taking a Collaborator.
 */
public final class RenewOrNotifyAction implements ClickAction {
    public final int kind;
    public final AnyFunction target;
    public final Object argument;

    public RenewOrNotifyAction(int kind, AnyFunction function, Object argument) {
        this.kind = kind;
        this.target = function;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function2) this.target).invoke(SubscriptionAction.Renew, (SubscriptionInfo.Entry) this.argument);
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((Course.Collaborator) this.argument);
                return Unit.INSTANCE;
        }
    }

}
