/*
 * Holds one stored target and a variant, and runs one of two zero-argument actions when invoked.
 */
package app.account.screen;

import com.braze.Braze;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BrazeActionWrapper implements Function0 {
    // Picks which of the merged lambdas this instance runs.
    public final int variant;
    public final Object target;

    public BrazeActionWrapper(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 treats target as a Function1 and passes it the Permanent deactivation
            // type.
            case 0:
                ((Function1) this.target).invoke(AccountViewModel.DeactivationType.Permanent);
                return Unit.INSTANCE;
            // Any variant other than 0 casts target to Braze, and a target of another type throws
            // ClassCastException.
            default:
                return Braze.U((Braze) this.target);
        }
    }
}
