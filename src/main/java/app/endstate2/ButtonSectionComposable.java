/*
 * Stores the arguments for StreakGoalEndstatePageKt.GoalItem and replays them each time this
 * two-argument function is invoked with a Composer, so the same goal item can be drawn again with
 * unchanged inputs.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonSectionComposable implements Function2 {
    public final GoalAnimationInfo state;
    public final boolean flag;
    public final Function0 onClick;
    public final Modifier modifier;

    public ButtonSectionComposable(GoalAnimationInfo state, boolean flag, Function0 onClick, Modifier modifier, int i) {
        this.state = state;
        this.flag = flag;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer. A null second argument
        // throws NullPointerException, and any other type throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        StreakGoalEndstatePageKt.GoalItem(this.state, this.flag, this.onClick, this.modifier, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
