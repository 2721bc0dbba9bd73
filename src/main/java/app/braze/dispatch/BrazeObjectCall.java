/*
 * Function0 that passes its stored target to one of three static calls picked by the selector, and
 * the target's runtime type must match the cast in that branch.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.communication.dust.h_2;
import com.braze.managers.y_2;

public final class BrazeObjectCall implements Function0 {
    public final int selector;

    public final Object target;

    public BrazeObjectCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A target of the wrong type fails with ClassCastException only when invoke runs, not at
        // construction.
        switch (selector) {
            case 0:
                return Braze.f0((Braze) target);
            case 1:
                return h_2.a((h_2) target);
            default:
                return y_2.b((String) target);
        }
    }
}
