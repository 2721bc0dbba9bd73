/*
 * Stores the goal animation info, page animation values and modifier, and draws
 * StreakGoalEndstatePageKt.StreakGoalEndstatePage with them, in that order, on each invoke with a
 * Composer.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HeaderComposable implements Function2 {
    public final GoalAnimationInfo state;
    public final PageAnimationValues config;
    public final Modifier modifier;

    public HeaderComposable(GoalAnimationInfo state, PageAnimationValues config, Modifier modifier, int i) {
        this.state = state;
        this.config = config;
        this.modifier = modifier;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument plays no part here; the changed flags come from
        // updateChangedFlags(1) every time.
        StreakGoalEndstatePageKt.StreakGoalEndstatePage(this.state, this.config, this.modifier, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
