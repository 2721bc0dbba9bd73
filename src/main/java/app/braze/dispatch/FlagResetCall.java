/*
 * Function0 whose target must match the branch: a Braze for 0, an h_2 for 1, a List for 2 and an
 * e0.i0_2 for any other selector.
 */
package app.braze.dispatch;

import kotlin.jvm.functions.Function0;

import com.braze.Braze;
import com.braze.communication.dust.h_2;
import com.braze.managers.z_2;

import java.util.List;

import kotlin.Unit;

public final class FlagResetCall implements Function0 {
    public final int selector;

    public final Object target;

    public FlagResetCall(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (selector) {
            case 0:
                return Braze.H((Braze) target);
            case 1:
                return h_2.b((h_2) target);
            case 2:
                return z_2.a((List) target);
            default:
                ((e0.i0_2) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
