/*
 * Callback that captures a plan state, a modifier and two one-argument handlers. Each time it is
 * invoked with a Composer, it passes them to CorporateReviewScreen.reviewScreenContent. It keeps
 * the same captured values as ContentSlotLambda2, but it renders the content composable instead of
 * reviewScreen.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import plans.PlanState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ContentSlotPairLambda implements Function2 {
    public final PlanState arg$0;
    public final Modifier arg$1;
    public final Function1 arg$2;
    public final Function1 arg$3;

    // the trailing int is accepted but not used
    public ContentSlotPairLambda(PlanState planState, Modifier modifier, Function1 function1, Function1 function12, int changed) {
        this.arg$0 = planState;
        this.arg$1 = modifier;
        this.arg$2 = function1;
        this.arg$3 = function12;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        PlanState state = this.arg$0;
        Modifier modifier = this.arg$1;
        Function1 onPurchase = this.arg$2;
        Function1 onNavigate = this.arg$3;
        // The flags are built from the constant 1 through ChangedFlags.update, so the Integer
        // argument of invoke does not affect them.
        int flags = ChangedFlags.update(1);
        CorporateReviewScreen.reviewScreenContent(state, modifier, onPurchase, onNavigate, p02, flags);
        return Unit.INSTANCE;
    }
}
