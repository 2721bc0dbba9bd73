/*
 * Go-premium handler for a content-metering premium nudge: it fires the screen's go-premium
 * callback, then advances the shared progress counter by one step.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DelayedAdvanceAction
implements Function0 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public DelayedAdvanceAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke() {
        ((EndstateScreen.ContentMeteringPremiumNudge)this.target).onGoPremium.invoke();
        ProgressCounter progressCounter = this.state;
        progressCounter.setCount(progressCounter.getCount() + 1);
        return Unit.INSTANCE;
    }
}
