/*
 * Limited-continue handler for a content-metering premium nudge: it fires the continue-limited
 * callback, then advances the shared counter by two.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class AdvanceByTwoAction
implements Function0 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public AdvanceByTwoAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke() {
        ((EndstateScreen.ContentMeteringPremiumNudge)this.target).onContinueLimited.invoke();
        ProgressCounter progressCounter = this.state;
        // Adding two skips the next entry. For example, a count of 4 becomes 6, so the screen at
        // position 5 is never made current.
        progressCounter.setCount(progressCounter.getCount() + 2);
        return Unit.INSTANCE;
    }
}
