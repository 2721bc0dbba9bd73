/*
 * Replays StreakGoalEndstatePageKt.StreakGoalEndstateScreen with the exercise significance,
 * goal-reached callbacks, result handler, click handler and two full-view suppliers captured at
 * construction. Each invoke with a Composer draws the screen from these same final fields, so
 * different inputs need a new instance.
 */
package app.endstate2;

import app.braze.bridge2.FullViewPushSupplier;
import app.braze.bridge2.FullViewSupplier;
import app.install.ChangedFlags;
import app.lesson.state.ExerciseSignificance;
import androidx.compose.runtime.Composer;
import endstate2.GoalReachedCallbacks;
import endstate2.StreakGoalClickHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScaffoldComposable implements Function2 {
    public final ExerciseSignificance significance;
    public final GoalReachedCallbacks callbacks;
    public final Function1 onResult;
    public final StreakGoalClickHandler clickHandler;
    public final FullViewPushSupplier pushSupplier;
    public final FullViewSupplier viewSupplier;

    public ScaffoldComposable(ExerciseSignificance significance, GoalReachedCallbacks callbacks, Function1 onResult, StreakGoalClickHandler clickHandler, FullViewPushSupplier pushSupplier, FullViewSupplier viewSupplier, int i) {
        this.significance = significance;
        this.callbacks = callbacks;
        this.onResult = onResult;
        this.clickHandler = clickHandler;
        this.pushSupplier = pushSupplier;
        this.viewSupplier = viewSupplier;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument does not affect the call; the flags come from updateChangedFlags(1)
        // on every invoke.
        StreakGoalEndstatePageKt.StreakGoalEndstateScreen(this.significance, this.callbacks, this.onResult, this.clickHandler, this.pushSupplier, this.viewSupplier, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
