/*
 * Continue handler for a leagues screen that receives one Boolean. It forwards that flag to the
 * leagues-unlocked continue callback and then advances the shared progress counter by one.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BooleanStepAction
implements Function1 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public BooleanStepAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke(Object object) {
        // A non-Boolean argument makes this cast throw ClassCastException before either the
        // callback or the counter is touched.
        object = (Boolean)object;
        ((Boolean)object).booleanValue();
        ((EndstateScreen.Leagues)this.target).onContinueLeaguesUnlocked.invoke(object);
        object = this.state;
        ((ProgressCounter)object).setCount(((ProgressCounter)object).getCount() + 1);
        return Unit.INSTANCE;
    }
}
