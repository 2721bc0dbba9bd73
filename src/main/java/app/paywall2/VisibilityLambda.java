/*
 * Callback that captures a plan state, a visibility flag, a subscribe click action, a navigation
 * handler, a dialog-visibility handler and a changed value. When invoked with a Composer, it calls
 * PurchaseSheet.showPurchaseSheet with the first five in order. The changed value supplies the
 * flags.
 */
package app.paywall2;

import app.install.ChangedFlags;
import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import plans.PlanState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class VisibilityLambda implements Function2 {
    public final PlanState arg$0;
    public final boolean arg$1;
    public final ClickAction arg$2;
    public final Function1 arg$3;
    public final Function1 arg$4;
    public final int arg$5;

    public VisibilityLambda(PlanState planState, boolean visible, ClickAction clickAction, Function1 onNavigate, Function1 onDialogVisibilityChanged, int changed) {
        this.arg$0 = planState;
        this.arg$1 = visible;
        this.arg$2 = clickAction;
        this.arg$3 = onNavigate;
        this.arg$4 = onDialogVisibilityChanged;
        this.arg$5 = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // The flags are computed before the fields are read. Bit 1 is set first, so changed 2
        // becomes 3.
        int flags = ChangedFlags.update(this.arg$5 | 1);
        PlanState state = this.arg$0;
        boolean visible = this.arg$1;
        // The captured ClickAction is passed in the onSubscribe position of showPurchaseSheet.
        ClickAction onSubscribe = this.arg$2;
        Function1 onNavigate = this.arg$3;
        Function1 onDialogVisibilityChanged = this.arg$4;
        PurchaseSheet.showPurchaseSheet(state, visible, onSubscribe, onNavigate, onDialogVisibilityChanged, p02, flags);
        return Unit.INSTANCE;
    }
}
