/*
 * Continue handler for a streak screen that receives one Boolean. It forwards that flag to the
 * streak's continue callback and then advances the shared progress counter by one.
 */
package app.endstate;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BooleanAdvanceAction
implements Function1 {
    public final EndstateScreen target;
    public final ProgressCounter state;

    public BooleanAdvanceAction(EndstateScreen endstateScreen, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke(Object object) {
        // A non-Boolean argument makes this cast throw ClassCastException before either the
        // callback or the counter is touched.
        object = (Boolean)object;
        ((Boolean)object).booleanValue();
        ((EndstateScreen.Streak)this.target).onContinue.invoke(object);
        object = this.state;
        ((ProgressCounter)object).setCount(((ProgressCounter)object).getCount() + 1);
        return Unit.INSTANCE;
    }
}
