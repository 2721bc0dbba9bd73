/*
 * Click handler for a comparison-table premium nudge screen. It fires the screen's go-premium
 * callback first and only then moves the shared progress counter forward by one, so the flow can
 * show the following screen.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ActionStep
implements Function0 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public ActionStep(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke() {
        ((EndstateScreen.ComparisonTablePremiumNudge)this.target).onGoPremium.invoke();
        ProgressCounter progressCounter = this.state;
        progressCounter.setCount(progressCounter.getCount() + 1);
        return Unit.INSTANCE;
    }
}
