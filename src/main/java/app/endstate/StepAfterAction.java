/*
 * Continue handler for a chapter celebration screen: it fires the celebration's continue callback,
 * then advances the shared progress counter by one.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StepAfterAction
implements Function0 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public StepAfterAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke() {
        ((EndstateScreen.ChapterCelebration)this.target).onContinue.invoke();
        ProgressCounter progressCounter = this.state;
        progressCounter.setCount(progressCounter.getCount() + 1);
        return Unit.INSTANCE;
    }
}
