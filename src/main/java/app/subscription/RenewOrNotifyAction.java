/*
 * Runs one of two callbacks on invoke, chosen by kind. Kind 0 reports a Renew action for an active
 * subscription to a Function2; any other kind passes a Course.Collaborator to a Function1.
 */
package app.subscription;

import app.content.Course;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import billing.SubscriptionInfo;

import kotlin.Unit;

import kotlin.Function;

public final class RenewOrNotifyAction implements Function0 {
    public final int kind;
    public final Function target;
    public final Object argument;

    /**
     * The target's arity and the argument's type must fit kind, or the casts in invoke throw.
     */
    public RenewOrNotifyAction(int kind, Function function, Object argument) {
        this.kind = kind;
        this.target = function;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function2) this.target).invoke(SubscriptionAction.Renew, (SubscriptionInfo.Active) this.argument);
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((Course.Collaborator) this.argument);
                return Unit.INSTANCE;
        }
    }

}
