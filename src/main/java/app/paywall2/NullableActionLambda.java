/*
 * Click action that hands a captured Plan to a navigation handler, but only when that plan is not
 * null.
 */
package app.paywall2;

import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import plans.Plan;

import kotlin.Unit;

public final class NullableActionLambda implements ClickAction {
    public final Plan arg$0;
    public final Function1 arg$1;

    public NullableActionLambda(Plan plan, Function1 onNavigate) {
        this.arg$0 = plan;
        this.arg$1 = onNavigate;
    }

    @Override
    public final Object invoke() {
        Plan plan = this.arg$0;
        Function1 onNavigate = this.arg$1;
        // A null plan skips the handler but still returns Unit, so callers get the same result
        // either way.
        if (plan != null) {
            onNavigate.invoke(plan);
        }
        return Unit.INSTANCE;
    }
}
