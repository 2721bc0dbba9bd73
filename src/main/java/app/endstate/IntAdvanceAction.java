/*
 * Continue handler for a streak-goal screen that receives an Integer. The value is only unboxed,
 * never forwarded; the screen's no-argument continue callback runs, then the counter advances by
 * one.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IntAdvanceAction
implements Function1 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public IntAdvanceAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke(Object object) {
        ((Integer)object).intValue();
        ((EndstateScreen.StreakGoal)this.target).onContinue.invoke();
        object = this.state;
        ((ProgressCounter)object).setCount(((ProgressCounter)object).getCount() + 1);
        return Unit.INSTANCE;
    }
}
