/*
 * Runs one of two zero-argument actions, chosen by variant, on a single stored target.
 */
package app.account.screen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TriggerActionWrapper implements Function0 {
    // Picks which of the merged lambdas this instance runs.
    public final int variant;
    public final Object target;

    public TriggerActionWrapper(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 treats target as a Function1 and passes it the Temporary deactivation
            // type, the counterpart of the Permanent case in BrazeActionWrapper.
            case 0:
                ((Function1) this.target).invoke(AccountViewModel.DeactivationType.Temporary);
                return Unit.INSTANCE;
            // Any other variant casts target to a List.
            default:
                return com.braze.triggers.managers.f_2.b((List) this.target);
        }
    }
}
