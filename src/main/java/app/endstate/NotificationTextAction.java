/*
 * Function0 whose behaviour is chosen by the kind set at construction. Kind 0 continues a
 * comparison-table premium nudge on its limited path; any other kind returns
 * BrazeNotificationUtils.o applied to the two captured strings.
 */
package app.endstate;

import com.braze.push.BrazeNotificationUtils;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class NotificationTextAction
implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public NotificationTextAction(int n10, Object object, Object object2) {
        this.kind = n10;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return BrazeNotificationUtils.o((String)this.first, (String)this.second);
            }
            // Case 0 has no body, so it falls out of the switch to the code below. Every other
            // kind returns inside the default branch.
            case 0: 
        }
        EndstateScreen endstateScreen = (EndstateScreen)this.first;
        ProgressCounter progressCounter = (ProgressCounter)this.second;
        ((EndstateScreen.ComparisonTablePremiumNudge)endstateScreen).onContinueLimited.invoke();
        // Advances one step, in line with the other limited-continue path.
        progressCounter.setCount(progressCounter.getCount() + 1);
        return Unit.INSTANCE;
    }
}
