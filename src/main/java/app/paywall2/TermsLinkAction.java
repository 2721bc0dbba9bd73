/*
 * Zero-argument click action that dispatches on a kind code fixed at construction. Kind 0 calls a
 * string handler with the terms-of-use key. The other kinds pass the target to a static Braze
 * method and return its result.
 */
package app.paywall2;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TermsLinkAction implements ClickAction {
    public final int arg$0;
    public final Object arg$1;

    public TermsLinkAction(Object target, int kind) {
        this.arg$0 = kind;
        this.arg$1 = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.arg$0;
        Object target = this.arg$1;
        switch (kind) {
            case 0:
                ((Function1) target).invoke("terms-of-use");
                return Unit.INSTANCE;
            case 1:
                // The target must be of the Braze response type. The method's return value becomes
                // the action's result.
                return com.braze.requests.framework.f_2.b((com.braze.models.response.a_2) target);
            default:
                // Every kind above 1 lands here and needs a String target.
                return com.braze.triggers.managers.a_2.c((String) target);
        }
    }
}
