/*
 * Continue handler for a paywall screen: it runs the paywall's own continue callback, then
 * advances the shared progress counter by one step.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class AdvanceAction
implements Function0 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public AdvanceAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke() {
        ((EndstateScreen.Paywall)this.target).onContinue.invoke();
        ProgressCounter progressCounter = this.state;
        progressCounter.setCount(progressCounter.getCount() + 1);
        return Unit.INSTANCE;
    }
}
