/*
 * Continue handler for a lesson screen taking two Boolean flags. The first flag goes to the
 * lesson's continue callback. The second flag decides whether a following streak screen is
 * continued too.
 */
package app.endstate;

import app.callbacks2.CollectionUtil;

import app.compose.ProgressCounter;
import endstate2.EndstateScreen;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ChoiceStepAction
implements Function2 {
    public final EndstateScreen target;
    public final List items;
    public final ProgressCounter state;

    public ChoiceStepAction(EndstateScreen endstateScreen, List list, ProgressCounter progressCounter) {
        this.target = endstateScreen;
        this.items = list;
        this.state = progressCounter;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        EndstateScreen endstateScreen;
        object = (Boolean)object;
        ((Boolean)object).booleanValue();
        boolean bl2 = (Boolean)object2;
        ((EndstateScreen.Lesson)this.target).onContinue.invoke(object);
        object2 = this.state;
        // The entry at count + 1 is the screen after the current one. A null lookup result fails
        // the instanceof test below and takes the single step.
        object = (EndstateScreen)CollectionUtil.getAt(((ProgressCounter)object2).getCount() + 1, this.items);
        // Example: the count is 3, the second flag is true and entry 4 is a Streak. The streak's
        // continue runs with TRUE and the count becomes 5; otherwise it becomes 4.
        if (bl2 && object instanceof EndstateScreen.Streak) {
            endstateScreen = (EndstateScreen.Streak)object;
            ((EndstateScreen.Streak)endstateScreen).onContinue.invoke(Boolean.TRUE);
            object = this.state;
            ((ProgressCounter)object).setCount(((ProgressCounter)object).getCount() + 2);
        } else {
            object = object2;
            ((ProgressCounter)object).setCount(((ProgressCounter)object).getCount() + 1);
        }
        return Unit.INSTANCE;
    }
}
