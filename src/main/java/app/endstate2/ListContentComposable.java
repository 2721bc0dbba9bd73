/*
 * Draws StreakGoalEndstatePageKt.GoalItemsRow from a captured item list, goal info, item-click
 * handler and modifier each time it is invoked with a Composer.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.Unit;

public final class ListContentComposable implements Function2 {
    public final List items;
    public final GoalAnimationInfo goalInfo;
    public final Function1 onItemClick;
    public final Modifier modifier;

    public ListContentComposable(List items, GoalAnimationInfo goalInfo, Function1 onItemClick, Modifier modifier, int i) {
        this.items = items;
        this.goalInfo = goalInfo;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Passes the fixed value 3073 to updateChangedFlags rather than 1. The Integer argument's
        // value is never read, only its type.
        StreakGoalEndstatePageKt.GoalItemsRow(this.items, this.goalInfo, this.onItemClick, this.modifier, composer, ChangedFlags.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
